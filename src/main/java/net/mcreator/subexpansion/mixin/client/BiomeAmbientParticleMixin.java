/*
 * Rewrites the result of the biome ambient-particle lookup after the game has computed it, so
 * callers get an empty Optional in place of ash settings.
 */
package net.mcreator.subexpansion.mixin.client;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Every biome whose ambient particle is ash ends up with no ambient particle. All other particles
 * pass through unchanged.
 */
@Mixin(Biome.class)
public class BiomeAmbientParticleMixin {

	@Inject(method = "getAmbientParticle", at = @At("RETURN"), cancellable = true)
	private void subExpansion$removeAshAmbientParticle(CallbackInfoReturnable<Optional<AmbientParticleSettings>> cir) {
		Optional<AmbientParticleSettings> ambientParticle = cir.getReturnValue();
		// isPresent is checked first so get() cannot throw on an empty result, and identity
		// comparison works because ParticleTypes.ASH is one shared instance that is also its own
		// particle options.
		if (ambientParticle.isPresent() && ambientParticle.get().getOptions() == ParticleTypes.ASH) {
			cir.setReturnValue(Optional.empty());
		}
	}
}
