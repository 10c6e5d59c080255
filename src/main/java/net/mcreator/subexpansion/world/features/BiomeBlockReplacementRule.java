/*
 * Describes one replacement: blocks of the listed types become the given state in columns near
 * biomes of the named tag, within an inclusive Y range. Its codec reads the biome tag id, targets,
 * state and optional Y bounds.
 */
package net.mcreator.subexpansion.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BiomeBlockReplacementRule(ResourceLocation biomeTagId, List<Block> targets, BlockState state, int minY, int maxY) {
	/**
	 * An omitted min_y or max_y defaults to the int extremes, so a missing bound places no limit.
	 */
	public static final Codec<BiomeBlockReplacementRule> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(ResourceLocation.CODEC.fieldOf("biome_tag").forGetter(BiomeBlockReplacementRule::biomeTagId),
					BuiltInRegistries.BLOCK.byNameCodec().listOf().fieldOf("targets").forGetter(BiomeBlockReplacementRule::targets),
					BlockState.CODEC.fieldOf("state").forGetter(BiomeBlockReplacementRule::state),
					Codec.INT.optionalFieldOf("min_y", Integer.MIN_VALUE).forGetter(BiomeBlockReplacementRule::minY),
					Codec.INT.optionalFieldOf("max_y", Integer.MAX_VALUE).forGetter(BiomeBlockReplacementRule::maxY))
			.apply(instance, BiomeBlockReplacementRule::new));

	/**
	 * A new key is built on every call, and the feature calls this for each column and rule.
	 */
	public TagKey<Biome> biomeTag() {
		return TagKey.create(Registries.BIOME, biomeTagId);
	}

	public boolean targets(BlockState state) {
		// Matches by block only and ignores block properties; an empty target list matches
		// nothing.
		return this.targets.contains(state.getBlock());
	}

	public boolean includesY(int y) {
		// Both ends are inclusive; if minY is greater than maxY, no Y value passes.
		return y >= this.minY && y <= this.maxY;
	}
}
