// Stand-in for Minecraft's Biome (stubs/): water colour, ambient particle and the placed features of each decoration step.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biome {
	public static final Codec<HolderSet<Biome>> LIST_CODEC = HolderSet.codec(Registries.BIOME);
	private final int waterColor;
	private final Optional<AmbientParticleSettings> ambientParticle;
	private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

	public Biome(int waterColor, Optional<AmbientParticleSettings> ambientParticle) {
		this.waterColor = waterColor;
		this.ambientParticle = ambientParticle;
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values())
			features.put(step, new ArrayList<>());
	}

	public int getWaterColor() {
		return waterColor;
	}

	public Optional<AmbientParticleSettings> getAmbientParticle() {
		return ambientParticle;
	}

	/**
	 * The step's placed features in the order they run; biome modifiers change this list.
	 */
	public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
		return features.get(step);
	}
}
