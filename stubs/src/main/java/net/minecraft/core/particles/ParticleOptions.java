// Stand-in for Minecraft's ParticleOptions (stubs/): what to spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
