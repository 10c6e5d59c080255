/*
 * Places a single frigid geyser block on a stone or deepslate floor near the feature origin,
 * converting the floor block under it into its frosted counterpart. place makes a configured
 * number of random column attempts and scans each column from the top down. supportTypeFor
 * classifies the block below a candidate, and canPlaceAt checks for headroom, a sturdy dry floor
 * and spacing from other geysers. The chosen SupportType supplies both the replacement floor state
 * and the integer written into the geyser's BLOCKSTATE property, so the floor and the geyser
 * always agree. Placement stops at the first valid spot.
 */
package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.block.FrigidGeyserBlock;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class FrigidGeyserFeature extends Feature<NoneFeatureConfiguration> {
	private static final int SEARCH_HORIZONTAL_RADIUS = 4;
	private static final int SEARCH_UP = 6;
	private static final int SEARCH_DOWN = 18;
	private static final int PLACEMENT_ATTEMPTS = 18;
	private static final int MIN_NEARBY_GEYSER_DISTANCE = 18;

	public FrigidGeyserFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		// When the feature is disabled by config, nothing is placed and false is reported.
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableFrigidGeyserFeatures))
			return false;
		WorldGenLevel world = context.level();
		BlockPos origin = context.origin();
		// One mutable position is reused for every probe; it is copied with immutable() only when
		// a spot is kept.
		BlockPos.MutableBlockPos geyserPos = new BlockPos.MutableBlockPos();
		int searchHorizontalRadius = SubExpansionModConfig.COMMON.frigidGeyserSearchHorizontalRadius.get();
		int searchUp = SubExpansionModConfig.COMMON.frigidGeyserSearchUp.get();
		int searchDown = SubExpansionModConfig.COMMON.frigidGeyserSearchDown.get();
		int placementAttempts = SubExpansionModConfig.COMMON.frigidGeyserPlacementAttempts.get();

		for (int attempt = 0; attempt < placementAttempts; attempt++) {
			// nextInt(2r+1) - r yields an offset in [-r, r]; with a radius of 4, nextInt(9) gives
			// 0..8, so x lands anywhere from origin-4 to origin+4.
			int x = origin.getX() + context.random().nextInt(searchHorizontalRadius * 2 + 1) - searchHorizontalRadius;
			int z = origin.getZ() + context.random().nextInt(searchHorizontalRadius * 2 + 1) - searchHorizontalRadius;
			// The top of the scan is jittered upward by 0..3 blocks, and both bounds stay two
			// blocks inside build height so the below() and above() probes remain in the world. If
			// topY ends up below bottomY, the column is skipped.
			int topY = Math.min(world.getMaxBuildHeight() - 2, origin.getY() + searchUp + context.random().nextInt(4));
			int bottomY = Math.max(world.getMinBuildHeight() + 2, origin.getY() - searchDown);
			// Because the scan runs downward, the highest valid floor in the column wins.
			for (int y = topY; y >= bottomY; y--) {
				geyserPos.set(x, y, z);
				SupportType supportType = supportTypeFor(world.getBlockState(geyserPos.below()));
				// Classification comes first because canPlaceAt needs the SupportType; null means
				// the floor is neither stone-like nor deepslate-like.
				if (supportType == null || !canPlaceAt(world, geyserPos, supportType))
					continue;
				BlockPos supportPos = geyserPos.below().immutable();
				// The floor is swapped before the geyser is set, and both use the same
				// SupportType. UPDATE_CLIENTS sends the change without neighbour updates.
				world.setBlock(supportPos, supportType.supportState(), Block.UPDATE_CLIENTS);
				world.setBlock(geyserPos, SubExpansionModBlocks.FRIGID_GEYSER.get().defaultBlockState().setValue(FrigidGeyserBlock.BLOCKSTATE, supportType.blockstateValue), Block.UPDATE_CLIENTS);
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts pos only if pos and the block above are air with no fluid, the floor below has a
	 * sturdy upward face and holds no fluid, and no other geyser is nearby. The spacing scan runs
	 * last because it is by far the most expensive check.
	 */
	private static boolean canPlaceAt(WorldGenLevel world, BlockPos pos, SupportType supportType) {
		BlockPos supportPos = pos.below();
		BlockState supportState = world.getBlockState(supportPos);
		if (!world.getBlockState(pos).isAir() || !world.getBlockState(pos.above()).isAir())
			return false;
		if (!world.getFluidState(pos).isEmpty() || !world.getFluidState(pos.above()).isEmpty())
			return false;
		if (!supportState.isFaceSturdy(world, supportPos, Direction.UP))
			return false;
		if (!world.getFluidState(supportPos).isEmpty())
			return false;
		return !hasNearbyGeyser(world, pos);
	}

	/**
	 * Scans a box that reaches the configured spacing horizontally and 8 blocks vertically,
	 * skipping pos itself. With a spacing of 18 that is 37 × 37 × 17 = 23,273 block lookups per
	 * call, and it returns early on the first geyser found.
	 */
	private static boolean hasNearbyGeyser(WorldGenLevel world, BlockPos pos) {
		int minNearbyGeyserDistance = SubExpansionModConfig.COMMON.frigidGeyserMinSpacing.get();
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		for (int dx = -minNearbyGeyserDistance; dx <= minNearbyGeyserDistance; dx++) {
			for (int dz = -minNearbyGeyserDistance; dz <= minNearbyGeyserDistance; dz++) {
				for (int dy = -8; dy <= 8; dy++) {
					cursor.set(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);
					if (!cursor.equals(pos) && world.getBlockState(cursor).is(SubExpansionModBlocks.FRIGID_GEYSER.get()))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Deepslate is tested before stone, so a block matching both lists is treated as deepslate;
	 * floors that are already frosted classify to their own type.
	 */
	private static SupportType supportTypeFor(BlockState state) {
		if (state.is(SubExpansionModBlocks.FROSTED_DEEPSLATE.get()) || isDeepslateFloor(state))
			return SupportType.DEEPSLATE;
		if (state.is(SubExpansionModBlocks.FROSTED_STONE.get()) || isStoneFloor(state))
			return SupportType.STONE;
		return null;
	}

	private static boolean isDeepslateFloor(BlockState state) {
		return state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)
				|| state.is(Blocks.COBBLED_DEEPSLATE)
				|| state.is(Blocks.POLISHED_DEEPSLATE)
				|| state.is(Blocks.DEEPSLATE_BRICKS)
				|| state.is(Blocks.DEEPSLATE_TILES)
				|| state.is(Blocks.TUFF);
	}

	private static boolean isStoneFloor(BlockState state) {
		return state.is(BlockTags.STONE_ORE_REPLACEABLES)
				|| state.is(Blocks.COBBLESTONE)
				|| state.is(Blocks.ANDESITE)
				|| state.is(Blocks.DIORITE)
				|| state.is(Blocks.GRANITE)
				|| state.is(Blocks.CALCITE);
	}

	/**
	 * Each constant's state is resolved via get() when the enum is initialized, which happens at
	 * the first reference to a constant inside supportTypeFor, not when the feature is
	 * constructed. blockstateValue is 0 for stone and 1 for deepslate.
	 */
	private enum SupportType {
		STONE(SubExpansionModBlocks.FROSTED_STONE.get().defaultBlockState(), 0),
		DEEPSLATE(SubExpansionModBlocks.FROSTED_DEEPSLATE.get().defaultBlockState(), 1);

		private final BlockState supportState;
		private final int blockstateValue;

		SupportType(BlockState supportState, int blockstateValue) {
			this.supportState = supportState;
			this.blockstateValue = blockstateValue;
		}

		private BlockState supportState() {
			return supportState;
		}
	}
}
