// Stand-in for NeoForge's BiomeGenerationSettingsBuilder (stubs/): editable copies of a biome's feature lists.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettingsBuilder {
	private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

	/**
	 * The stub builds from the biome itself and copies only its feature lists, unlike NeoForge,
	 * whose builder starts from the biome's generation settings and keeps its carvers too.
	 */
	public BiomeGenerationSettingsBuilder(Biome biome) {
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values())
			features.put(step, new ArrayList<>(biome.getFeatures(step)));
	}

	public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
		return features.get(step);
	}
}
