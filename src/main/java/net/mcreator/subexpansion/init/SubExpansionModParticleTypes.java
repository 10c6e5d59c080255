/*
 * Declares a single particle type, frigid_geyser_snow, on its own deferred register for the
 * sub_expansion namespace. It exists only once that register is attached to the mod bus and
 * particle registration fires.
 */
package net.mcreator.subexpansion.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "sub_expansion");
	/**
	 * Passing false leaves the particle subject to the client's normal particle limit.
	 */
	public static final RegistryObject<SimpleParticleType> FRIGID_GEYSER_SNOW = REGISTRY.register("frigid_geyser_snow", () -> new SimpleParticleType(false));
}
