// Stand-in for NeoForge's ModifiableBiomeInfo (stubs/): runs the biome modifiers over a biome, phase by phase.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

public final class ModifiableBiomeInfo {
	private ModifiableBiomeInfo() {
	}

	/**
	 * Every modifier sees the biome in every phase, in phase order; the biome then keeps the
	 * builder's lists.
	 */
	public static void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
		BiomeInfo.Builder builder = new BiomeInfo.Builder(new BiomeGenerationSettingsBuilder(biome.value()));
		for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
			for (BiomeModifier modifier : modifiers)
				modifier.modify(biome, phase, builder);
		}
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
			biome.value().getFeatures(step).clear();
			biome.value().getFeatures(step).addAll(builder.getGenerationSettings().getFeatures(step));
		}
	}

	public static final class BiomeInfo {
		private BiomeInfo() {
		}

		public static final class Builder {
			private final BiomeGenerationSettingsBuilder generationSettings;

			Builder(BiomeGenerationSettingsBuilder generationSettings) {
				this.generationSettings = generationSettings;
			}

			public BiomeGenerationSettingsBuilder getGenerationSettings() {
				return generationSettings;
			}
		}
	}
}
