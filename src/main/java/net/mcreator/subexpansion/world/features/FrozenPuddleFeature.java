/*
 * Generates a small frozen puddle: a patch of waterlogged frosted slabs sunk one block into a flat
 * stone or deepslate floor, fringed with ice layers. place picks a size class, finds a flat anchor
 * with findAnchor, grows a random horizontal blob with growPuddle, re-checks every cell and then
 * writes the slabs; placeEdgeIce then lays ice on air cells around the finished puddle. Every cell
 * sits at the anchor's y, so cells, basins (one below) and supports (two below) form separate
 * horizontal layers. Column validity is defined once in isValidBasinColumn and reused by the
 * anchor search, the growth and the filtering. The slab material follows the nearest stone or
 * deepslate under up to two layers of ice.
 */
package net.mcreator.subexpansion.world.features;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.block.IceLayerBlock;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class FrozenPuddleFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Growth only steps along these four directions, so a puddle is always edge-connected.
	 */
	private static final Direction[] HORIZONTAL_DIRECTIONS = {
			Direction.NORTH,
			Direction.SOUTH,
			Direction.WEST,
			Direction.EAST
	};

	/**
	 * The eight cells at Chebyshev distance 1 around a puddle cell; each is always tried for ice,
	 * and together they define the inner ring in isSecondRing.
	 */
	private static final int[][] INNER_EDGE_OFFSETS = {
			{-1, -1}, {0, -1}, {1, -1},
			{-1, 0}, {1, 0},
			{-1, 1}, {0, 1}, {1, 1}
	};

	/**
	 * All sixteen cells at Chebyshev distance exactly 2; each is tried only with the configured
	 * outer-ring chance.
	 */
	private static final int[][] OUTER_EDGE_OFFSETS = {
			{-2, -1}, {-2, 0}, {-2, 1},
			{-1, -2}, {-1, 2},
			{0, -2}, {0, 2},
			{1, -2}, {1, 2},
			{2, -1}, {2, 0}, {2, 1},
			{-2, -2}, {-2, 2}, {2, -2}, {2, 2}
	};

	public FrozenPuddleFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableFrozenPuddles))
			return false;
		WorldGenLevel world = context.level();
		RandomSource random = context.random();

		// Large puddles (radius 3) need a 5×5 flat area around the anchor, and small ones (radius
		// 2) need a 3×3 area.
		int maxRadius = random.nextFloat() < SubExpansionModConfig.COMMON.frozenPuddleLargeRadiusChance.get().floatValue() ? 3 : 2;
		int flatnessRadius = maxRadius == 3 ? 2 : 1;
		// The anchor is null when none of the 15 probed heights is flat enough.
		BlockPos anchor = findAnchor(world, context.origin(), flatnessRadius);
		if (anchor == null)
			return false;

		// Worked example: for a large puddle nextInt(7) gives 0..6, so the base size is 2..8; a
		// base of 5 with a multiplier of 1.5 gives 7.5, which rounds to 8. The floor of 2 keeps a
		// tiny multiplier from asking for an empty puddle.
		int targetSize = Math.max(2, Math.round((2 + random.nextInt(maxRadius == 3 ? 7 : 5)) * SubExpansionModConfig.COMMON.frozenPuddleSizeMultiplier.get().floatValue()));
		Set<BlockPos> puddlePositions = growPuddle(world, anchor, random, targetSize, maxRadius);
		// Growth may stall on rough terrain; a puddle more than one cell short of its target is
		// abandoned before any block is written.
		if (!hasEnoughSpace(targetSize, puddlePositions.size()))
			return false;

		List<BlockPos> validPuddlePositions = new ArrayList<>();
		for (BlockPos puddlePos : puddlePositions) {
			if (canPlacePuddleAt(world, puddlePos, 1) && slabStateForColumn(world, puddlePos) != null)
				validPuddlePositions.add(puddlePos);
		}
		if (!hasEnoughSpace(targetSize, validPuddlePositions.size()))
			return false;

		int placed = 0;
		for (BlockPos puddlePos : validPuddlePositions) {
			// The slab state is recomputed here. Earlier writes only touch basins, one block below
			// a cell, while this reads two to four blocks below, so the value matches the filter
			// pass.
			BlockState slabState = slabStateForColumn(world, puddlePos);
			BlockPos basinPos = puddlePos.below();

			if (slabState == null)
				continue;

			// The slab replaces the basin block one below the air cell, which leaves the cell
			// itself open above the water surface.
			world.setBlock(basinPos, slabState, Block.UPDATE_CLIENTS);
			placed++;
		}

		if (placed == 0)
			return false;

		// Only the cells that received slabs count as puddle when the ice rings are laid.
		placeEdgeIce(world, random, new LinkedHashSet<>(validPuddlePositions));
		return true;
	}

	/**
	 * Probes the origin column from 4 above down to 10 below and takes the highest height where
	 * the whole flatness square is valid.
	 */
	private static BlockPos findAnchor(WorldGenLevel world, BlockPos origin, int flatnessRadius) {
		for (int dy = 4; dy >= -10; dy--) {
			BlockPos candidate = origin.offset(0, dy, 0);
			if (canPlacePuddleAt(world, candidate, flatnessRadius))
				return candidate;
		}
		return null;
	}

	/**
	 * Random blob growth: each step picks any frontier cell and a random horizontal neighbour.
	 * Cells are never removed from the frontier, so interior ones keep being drawn. The loop stops
	 * at targetSize cells or after targetSize × 12 draws (72 for a target of 6), so it may return
	 * fewer cells, and an invalid anchor gives an empty set. LinkedHashSet keeps insertion order
	 * for later iteration.
	 */
	private static Set<BlockPos> growPuddle(WorldGenLevel world, BlockPos anchor, RandomSource random, int targetSize, int maxRadius) {
		Set<BlockPos> puddle = new LinkedHashSet<>();
		List<BlockPos> frontier = new ArrayList<>();
		if (!canPlacePuddleAt(world, anchor, 1))
			return puddle;

		puddle.add(anchor);
		frontier.add(anchor);
		int attempts = 0;
		while (puddle.size() < targetSize && attempts < targetSize * 12) {
			BlockPos from = frontier.get(random.nextInt(frontier.size()));
			Direction direction = HORIZONTAL_DIRECTIONS[random.nextInt(HORIZONTAL_DIRECTIONS.length)];
			BlockPos candidate = from.relative(direction);
			attempts++;

			if (puddle.contains(candidate))
				continue;
			if (!isWithinPuddleBounds(anchor, candidate, maxRadius, random))
				continue;
			if (!canPlacePuddleAt(world, candidate, 1))
				continue;

			puddle.add(candidate);
			frontier.add(candidate);
		}
		return puddle;
	}

	private static boolean hasEnoughSpace(int targetSize, int actualSize) {
		// One cell of shortfall is tolerated, but the minimum never drops below 2: a target of 8
		// accepts 7, and a target of 2 or 3 accepts 2.
		int minimumSize = Math.max(2, targetSize - 1);
		return actualSize >= minimumSize;
	}

	/**
	 * A candidate must lie in the square of half-width maxRadius and also within a Manhattan limit
	 * of maxRadius+1 plus a random 0 or 1. With maxRadius 2, the corner (2,2) has a sum of 4 and
	 * passes only when the roll adds 1, which rounds off the corners.
	 */
	private static boolean isWithinPuddleBounds(BlockPos anchor, BlockPos candidate, int maxRadius, RandomSource random) {
		int dx = Math.abs(candidate.getX() - anchor.getX());
		int dz = Math.abs(candidate.getZ() - anchor.getZ());
		if (dx > maxRadius || dz > maxRadius)
			return false;
		return dx + dz <= maxRadius + 1 + random.nextInt(2);
	}

	/**
	 * A flatnessRadius of 1 checks the 3×3 square centred on pos, centre included, so every puddle
	 * cell also needs valid neighbours.
	 */
	private static boolean canPlacePuddleAt(WorldGenLevel world, BlockPos pos, int flatnessRadius) {
		if (!isValidBasinColumn(world, pos))
			return false;
		return isFlatEnough(world, pos, flatnessRadius);
	}

	/**
	 * Checks a four-block column. pos and the block above must be air with no fluid, the basin
	 * below and the support two below must be dry, and a slab material must be derivable. The
	 * basin must also be a replaceable floor, and the support needs a sturdy top face.
	 */
	private static boolean isValidBasinColumn(WorldGenLevel world, BlockPos pos) {
		BlockState cavityState = world.getBlockState(pos);
		BlockState aboveState = world.getBlockState(pos.above());
		BlockState basinState = world.getBlockState(pos.below());
		BlockState supportState = world.getBlockState(pos.below(2));

		if (!cavityState.isAir() || !aboveState.isAir())
			return false;
		if (!world.getFluidState(pos).isEmpty() || !world.getFluidState(pos.above()).isEmpty())
			return false;
		if (!basinState.getFluidState().isEmpty() || !supportState.getFluidState().isEmpty())
			return false;
		if (slabStateForColumn(world, pos) == null)
			return false;
		if (!isReplaceableBasin(basinState))
			return false;

		return supportState.isFaceSturdy(world, pos.below(2), Direction.UP);
	}

	/**
	 * Fails on the first invalid column; a radius of 0 would test only the center.
	 */
	private static boolean isFlatEnough(WorldGenLevel world, BlockPos center, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				BlockPos nearbyPos = center.offset(dx, 0, dz);
				if (!isValidBasinColumn(world, nearbyPos))
					return false;
			}
		}
		return true;
	}

	/**
	 * Ice, dirt and gravel basins are accepted too, because the slab material is taken from the
	 * support, not from the basin.
	 */
	private static boolean isReplaceableBasin(BlockState basinState) {
		return isDeepslateFloor(basinState)
				|| isStoneFloor(basinState)
				|| basinState.is(Blocks.PACKED_ICE)
				|| basinState.is(Blocks.ICE)
				|| basinState.is(SubExpansionModBlocks.GLACIER_ICE.get())
				|| basinState.is(Blocks.DIRT)
				|| basinState.is(Blocks.COARSE_DIRT)
				|| basinState.is(Blocks.GRAVEL);
	}

	/**
	 * Looks through ice cover for the slab material: stone or deepslate directly two below wins,
	 * and otherwise up to two more ice blocks are skipped. Example: ice two below, packed ice
	 * three below and tuff four below gives a frosted deepslate slab, while ice three deep, or
	 * dirt under ice, gives null.
	 */
	private static BlockState slabStateForColumn(WorldGenLevel world, BlockPos pos) {
		BlockState directSupport = world.getBlockState(pos.below(2));
		BlockState slabState = slabStateForFloor(directSupport);
		if (slabState != null)
			return slabState;

		if (!isColdFloorCover(directSupport))
			return null;

		for (int depth = 3; depth <= 4; depth++) {
			BlockState deeperState = world.getBlockState(pos.below(depth));
			slabState = slabStateForFloor(deeperState);
			if (slabState != null)
				return slabState;
			if (!isColdFloorCover(deeperState))
				return null;
		}
		return null;
	}

	private static boolean isColdFloorCover(BlockState state) {
		return state.is(Blocks.PACKED_ICE)
				|| state.is(Blocks.ICE)
				|| state.is(SubExpansionModBlocks.GLACIER_ICE.get());
	}

	private static BlockState slabStateForFloor(BlockState floorState) {
		if (isDeepslateFloor(floorState))
			return waterloggedBottomSlab(SubExpansionModBlocks.FROSTED_DEEPSLATE_SLAB.get());
		if (isStoneFloor(floorState))
			return waterloggedBottomSlab(SubExpansionModBlocks.FROSTED_STONE_SLAB.get());
		return null;
	}

	/**
	 * The frosted block and slab are included so that floors already converted still qualify.
	 */
	private static boolean isDeepslateFloor(BlockState floorState) {
		return floorState.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)
				|| floorState.is(Blocks.COBBLED_DEEPSLATE)
				|| floorState.is(Blocks.POLISHED_DEEPSLATE)
				|| floorState.is(Blocks.DEEPSLATE_BRICKS)
				|| floorState.is(Blocks.DEEPSLATE_TILES)
				|| floorState.is(Blocks.TUFF)
				|| floorState.is(SubExpansionModBlocks.FROSTED_DEEPSLATE.get())
				|| floorState.is(SubExpansionModBlocks.FROSTED_DEEPSLATE_SLAB.get());
	}

	private static boolean isStoneFloor(BlockState floorState) {
		return floorState.is(BlockTags.STONE_ORE_REPLACEABLES)
				|| floorState.is(Blocks.COBBLESTONE)
				|| floorState.is(Blocks.ANDESITE)
				|| floorState.is(Blocks.DIORITE)
				|| floorState.is(Blocks.GRANITE)
				|| floorState.is(Blocks.CALCITE)
				|| floorState.is(SubExpansionModBlocks.FROSTED_STONE.get())
				|| floorState.is(SubExpansionModBlocks.FROSTED_STONE_SLAB.get());
	}

	/**
	 * A waterlogged bottom half, so the slab holds a water surface.
	 */
	private static BlockState waterloggedBottomSlab(Block block) {
		return block.defaultBlockState()
				.setValue(SlabBlock.TYPE, SlabType.BOTTOM)
				.setValue(BlockStateProperties.WATERLOGGED, true);
	}

	/**
	 * Inner-ring cells are each tried once, tracked by checked. An outer-ring cell rolls its
	 * chance before it is marked, so a failed roll does not stop another puddle cell from trying
	 * it again.
	 */
	private static void placeEdgeIce(WorldGenLevel world, RandomSource random, Set<BlockPos> puddlePositions) {
		Set<BlockPos> checked = new LinkedHashSet<>();

		for (BlockPos puddlePos : puddlePositions) {
			for (int[] offset : INNER_EDGE_OFFSETS) {
				BlockPos edgePos = puddlePos.offset(offset[0], 0, offset[1]);
				if (puddlePositions.contains(edgePos) || !checked.add(edgePos))
					continue;

				placeIceLayerIfPossible(world, random, puddlePositions, edgePos);
			}

			for (int[] offset : OUTER_EDGE_OFFSETS) {
				if (random.nextFloat() >= SubExpansionModConfig.COMMON.frozenPuddleOuterRingChance.get().floatValue())
					continue;

				BlockPos edgePos = puddlePos.offset(offset[0], 0, offset[1]);
				if (puddlePositions.contains(edgePos) || !checked.add(edgePos))
					continue;

				placeIceLayerIfPossible(world, random, puddlePositions, edgePos);
			}
		}
	}

	/**
	 * Only air or an existing ice layer is overwritten, and never a block holding fluid. Inner
	 * cells with a single adjacent puddle cell are skipped 35% of the time, and outer cells with
	 * at most one puddle cell within two are skipped 50% of the time, which thins out sparse
	 * edges.
	 */
	private static void placeIceLayerIfPossible(WorldGenLevel world, RandomSource random, Set<BlockPos> puddlePositions, BlockPos pos) {
		BlockState currentState = world.getBlockState(pos);
		if (!currentState.isAir() && !currentState.is(SubExpansionExtraBlocks.ICE_LAYER.get()))
			return;
		if (!world.getFluidState(pos).isEmpty())
			return;

		boolean secondRing = isSecondRing(pos, puddlePositions);
		int nearbyTouching = countTouchingPuddle(puddlePositions, pos, 2);
		int directTouching = countTouchingPuddle(puddlePositions, pos, 1);
		if (nearbyTouching == 0)
			return;
		if (!secondRing && directTouching == 0)
			return;
		if (!secondRing && directTouching == 1 && random.nextFloat() < 0.35F)
			return;
		if (secondRing && nearbyTouching <= 1 && random.nextFloat() < 0.5F)
			return;

		int layers = secondRing
				? outerRingLayers(random, nearbyTouching)
				: innerRingLayers(random, directTouching);
		BlockState layerState = SubExpansionExtraBlocks.ICE_LAYER.get().defaultBlockState().setValue(IceLayerBlock.LAYERS, layers);
		// Survival is tested with the new count, and an existing layer then keeps the larger
		// count, so later passes never shrink the ice.
		if (!layerState.canSurvive(world, pos))
			return;
		if (currentState.is(SubExpansionExtraBlocks.ICE_LAYER.get())) {
			int mergedLayers = Math.max(currentState.getValue(IceLayerBlock.LAYERS), layers);
			layerState = layerState.setValue(IceLayerBlock.LAYERS, mergedLayers);
		}

		world.setBlock(pos, layerState, Block.UPDATE_CLIENTS);
	}

	/**
	 * Counts puddle cells in the square of half-width radius around pos, excluding pos itself: at
	 * most 8 for radius 1 and 24 for radius 2.
	 */
	private static int countTouchingPuddle(Set<BlockPos> puddlePositions, BlockPos pos, int radius) {
		int touching = 0;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				if (dx == 0 && dz == 0)
					continue;
				if (Math.max(Math.abs(dx), Math.abs(dz)) > radius)
					continue;
				if (puddlePositions.contains(pos.offset(dx, 0, dz)))
					touching++;
			}
		}
		return touching;
	}

	/**
	 * Returns true only when no puddle cell is adjacent (diagonals included) but one lies exactly
	 * two away.
	 */
	private static boolean isSecondRing(BlockPos pos, Set<BlockPos> puddlePositions) {
		for (int[] offset : INNER_EDGE_OFFSETS) {
			if (puddlePositions.contains(pos.offset(offset[0], 0, offset[1])))
				return false;
		}

		for (int[] offset : OUTER_EDGE_OFFSETS) {
			if (puddlePositions.contains(pos.offset(offset[0], 0, offset[1])))
				return true;
		}

		return false;
	}

	/**
	 * Two layers for second-ring cells and four otherwise, matching the ceilings of
	 * outerRingLayers and innerRingLayers.
	 */
	private static int maxIceLayersFor(BlockPos pos, Set<BlockPos> puddlePositions) {
		return isSecondRing(pos, puddlePositions) ? 2 : 4;
	}

	/**
	 * The base is 1..3. With 4 or more touching, a 20% roll forces 4; otherwise, with 3 or more
	 * touching, a second 30% roll adds one layer, capped at 3.
	 */
	private static int innerRingLayers(RandomSource random, int directTouching) {
		int layers = 1 + random.nextInt(3);
		if (directTouching >= 4 && random.nextFloat() < 0.2F)
			layers = 4;
		else if (directTouching >= 3 && random.nextFloat() < 0.3F)
			layers = Math.min(3, layers + 1);
		return Mth.clamp(layers, 1, 4);
	}

	/**
	 * With 3 or more touching, the 25% branch still applies if the 45% roll fails, so the chance
	 * of 2 layers is 0.45 + 0.55 × 0.25 = 0.5875; with exactly 2 touching it is 0.25.
	 */
	private static int outerRingLayers(RandomSource random, int nearbyTouching) {
		int layers = 1;
		if (nearbyTouching >= 3 && random.nextFloat() < 0.45F)
			layers = 2;
		else if (nearbyTouching >= 2 && random.nextFloat() < 0.25F)
			layers = 2;
		return layers;
	}
}
