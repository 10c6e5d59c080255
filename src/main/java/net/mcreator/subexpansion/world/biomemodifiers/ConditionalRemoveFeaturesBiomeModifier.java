/*
 * Biome modifier, decoded from data through CODEC, that strips placed features from chosen
 * generation steps of selected biomes, gated by a config key. modify runs only in the REMOVE
 * phase, for biomes in the set, and only when SubExpansionModConfig reports the key enabled. For
 * each step in the steps set, every list entry found in the feature set is dropped. The decoder
 * turns the optional steps list into an EnumSet, and codec() returns the serializer registered in
 * SubExpansionBiomeModifierSerializers.
 */
package net.mcreator.subexpansion.world.biomemodifiers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.init.SubExpansionBiomeModifierSerializers;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public record ConditionalRemoveFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features,
		Set<GenerationStep.Decoration> steps, String configKey) implements BiomeModifier {
	/**
	 * Reads and writes each step by its serialized enum name through StringRepresentable.
	 */
	private static final Codec<GenerationStep.Decoration> DECORATION_CODEC = StringRepresentable
			.fromEnum(GenerationStep.Decoration::values);

	// An empty or missing "steps" list means every generation step
	public static final MapCodec<ConditionalRemoveFeaturesBiomeModifier> CODEC = RecordCodecBuilder
			.mapCodec(builder -> builder.group(Biome.LIST_CODEC.fieldOf("biomes").forGetter(ConditionalRemoveFeaturesBiomeModifier::biomes),
					PlacedFeature.LIST_CODEC.fieldOf("features").forGetter(ConditionalRemoveFeaturesBiomeModifier::features),
					DECORATION_CODEC.listOf().optionalFieldOf("steps", List.of()).forGetter(modifier -> List.copyOf(modifier.steps())),
					Codec.STRING.optionalFieldOf("config_key", "always").forGetter(ConditionalRemoveFeaturesBiomeModifier::configKey))
					.apply(builder, (biomes, features, steps, configKey) -> new ConditionalRemoveFeaturesBiomeModifier(biomes,
							features, steps.isEmpty() ? EnumSet.allOf(GenerationStep.Decoration.class) : EnumSet.copyOf(steps),
							configKey)));

	@Override
	public void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
		// The phase is tested first, so biome membership and the config are checked only during
		// REMOVE.
		if (phase != BiomeModifier.Phase.REMOVE || !this.biomes.contains(biome) || !SubExpansionModConfig.isBiomeModifierEnabled(this.configKey))
			return;
		BiomeGenerationSettingsBuilder generationSettings = builder.getGenerationSettings();
		for (GenerationStep.Decoration step : this.steps) {
			// removeIf drops every matching entry, including repeated copies of one feature, and
			// leaves the other entries in order.
			generationSettings.getFeatures(step).removeIf(this.features::contains);
		}
	}

	@Override
	public MapCodec<? extends BiomeModifier> codec() {
		return SubExpansionBiomeModifierSerializers.CONDITIONAL_REMOVE_FEATURES.get();
	}
}
