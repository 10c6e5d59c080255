// Stand-in for Minecraft's ParticleTypes (stubs/): the vanilla particles the mod names.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
	/**
	 * Only these two are registered, unlike Minecraft's full vanilla list.
	 */
	public static final SimpleParticleType ASH = register("ash");
	public static final SimpleParticleType WHITE_ASH = register("white_ash");

	private ParticleTypes() {
	}

	private static SimpleParticleType register(String name) {
		SimpleParticleType type = new SimpleParticleType(false);
		BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
		return type;
	}
}
