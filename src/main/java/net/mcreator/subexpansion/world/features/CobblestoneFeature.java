package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Turns a small rounded patch of stone around the origin into cobblestone. CobbledDeepslateFeature
 * uses the same patch routine for deepslate.
 */
public class CobblestoneFeature extends Feature<NoneFeatureConfiguration> {
	public CobblestoneFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableCobblestonePatches))
			return false;
		return placePatch(context, BlockTags.STONE_ORE_REPLACEABLES, Blocks.COBBLESTONE.defaultBlockState());
	}

	/**
	 * Replaces the blocks of the tag inside a flattened ball, 2 to 3 blocks in horizontal radius
	 * and 1 to 2 in vertical radius, so 3 to 5 blocks tall. The outer part of the ball is kept
	 * only by chance, falling to none at the rim, so the edge is ragged. Returns true only when a block changed.
	 */
	static boolean placePatch(FeaturePlaceContext<NoneFeatureConfiguration> context, TagKey<Block> replaceable, BlockState patchState) {
		WorldGenLevel world = context.level();
		RandomSource random = context.random();
		BlockPos origin = context.origin();
		int radius = 2 + random.nextInt(2);
		int verticalRadius = 1 + random.nextInt(2);
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int replaced = 0;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -verticalRadius; dy <= verticalRadius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					double distance = Math.sqrt((double) (dx * dx + dz * dz) / (radius * radius) + (double) (dy * dy) / (verticalRadius * verticalRadius));
					if (distance > 1.0D || distance > 0.7D && random.nextDouble() > (1.0D - distance) / 0.3D)
						continue;
					pos.setWithOffset(origin, dx, dy, dz);
					// Flag 2 sends the change to clients without neighbour updates.
					if (world.getBlockState(pos).is(replaceable) && world.setBlock(pos, patchState, Block.UPDATE_CLIENTS))
						replaced++;
				}
			}
		}
		return replaced > 0;
	}
}
