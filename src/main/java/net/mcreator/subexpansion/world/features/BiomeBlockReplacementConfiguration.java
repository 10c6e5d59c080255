/*
 * Holds the rule list that the biome block replacement feature reads, with a codec that decodes it
 * from a required "rules" field.
 */
package net.mcreator.subexpansion.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record BiomeBlockReplacementConfiguration(List<BiomeBlockReplacementRule> rules) implements FeatureConfiguration {
	/**
	 * Rule order matters: the feature builds its blends in this order, and when two rules have
	 * equal scores the later one wins.
	 */
	public static final Codec<BiomeBlockReplacementConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(BiomeBlockReplacementRule.CODEC.listOf().fieldOf("rules").forGetter(BiomeBlockReplacementConfiguration::rules))
			.apply(instance, BiomeBlockReplacementConfiguration::new));
}
