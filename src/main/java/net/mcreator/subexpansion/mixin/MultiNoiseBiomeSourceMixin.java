package net.mcreator.subexpansion.mixin;

import net.mcreator.subexpansion.world.biome.CaveBiomeFilter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets a cave biome give way to the surface biome above it when CaveBiomeFilter says so.
 */
@Mixin(MultiNoiseBiomeSource.class)
public abstract class MultiNoiseBiomeSourceMixin {
	@Shadow
	protected abstract Climate.ParameterList<Holder<Biome>> parameters();

	/**
	 * Injecting at RETURN filters whatever biome the source picked.
	 */
	@Inject(method = "getNoiseBiome(IIILnet/minecraft/world/level/biome/Climate$Sampler;)Lnet/minecraft/core/Holder;", at = @At("RETURN"), cancellable = true)
	private void subExpansion$filterCaveBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler, CallbackInfoReturnable<Holder<Biome>> cir) {
		cir.setReturnValue(CaveBiomeFilter.filter(parameters(), cir.getReturnValue(), quartX, quartY, quartZ, sampler));
	}
}
