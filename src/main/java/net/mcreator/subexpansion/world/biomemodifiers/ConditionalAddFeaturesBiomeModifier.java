/*
 * Biome modifier, decoded from data through CODEC, that appends placed features to one generation
 * step of selected biomes, gated by a config key. modify acts only in the ADD phase, for biomes in
 * the set, and only when SubExpansionModConfig reports the key enabled. Each feature is added only
 * if the step's list lacks it, so features already present are not doubled. codec() hands back the
 * serializer registered in SubExpansionBiomeModifierSerializers.
 */
package net.mcreator.subexpansion.world.biomemodifiers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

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

public record ConditionalAddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features,
		GenerationStep.Decoration step, String configKey) implements BiomeModifier {
	/**
	 * Reads and writes the step by its serialized enum name through StringRepresentable.
	 */
	private static final Codec<GenerationStep.Decoration> DECORATION_CODEC = StringRepresentable
			.fromEnum(GenerationStep.Decoration::values);

	public static final MapCodec<ConditionalAddFeaturesBiomeModifier> CODEC = RecordCodecBuilder
			.mapCodec(builder -> builder.group(Biome.LIST_CODEC.fieldOf("biomes").forGetter(ConditionalAddFeaturesBiomeModifier::biomes),
					PlacedFeature.LIST_CODEC.fieldOf("features").forGetter(ConditionalAddFeaturesBiomeModifier::features),
					DECORATION_CODEC.fieldOf("step").forGetter(ConditionalAddFeaturesBiomeModifier::step),
					Codec.STRING.optionalFieldOf("config_key", "always").forGetter(ConditionalAddFeaturesBiomeModifier::configKey))
					.apply(builder, ConditionalAddFeaturesBiomeModifier::new));

	@Override
	public void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
		// The phase is tested first, so biome membership and the config are checked only during
		// ADD.
		if (phase != BiomeModifier.Phase.ADD || !this.biomes.contains(biome) || !SubExpansionModConfig.isBiomeModifierEnabled(this.configKey))
			return;
		BiomeGenerationSettingsBuilder generationSettings = builder.getGenerationSettings();
		this.features.forEach(feature -> {
			// New features go to the end of the step's list in the holder set's iteration order;
			// entries already in the list keep their place.
			if (!generationSettings.getFeatures(this.step).contains(feature)) {
				generationSettings.getFeatures(this.step).add(feature);
			}
		});
	}

	@Override
	public MapCodec<? extends BiomeModifier> codec() {
		return SubExpansionBiomeModifierSerializers.CONDITIONAL_ADD_FEATURES.get();
	}
}
