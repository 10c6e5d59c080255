/*
 * Grows a pair of ice pillars in a cave, one hanging from the ceiling and one rising from the
 * floor, shaped like large dripstone. place checks the config toggle, scans a floor-to-ceiling
 * column from an open origin and picks one radius for both pillars. Each LargeIcePillar then
 * slides its root back into solid rock, halving its radius when no spot fits, and only after that
 * writes its blocks: outer blocks become ice and the rest packed ice. One WindOffsetter shears
 * every position sideways by its height relative to the origin, so the settling, placing and
 * skeleton passes all read the same leaned shape. After placing, a pillar may add one frozen
 * skeleton.
 */
package net.mcreator.subexpansion.world.features;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Column;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.phys.Vec3;

public class LargeIcePillarFeature extends Feature<LargeDripstoneConfiguration> {
	/**
	 * Blocks picked by computeShellBlocks get SHELL_STATE and every other pillar block gets
	 * CORE_STATE.
	 */
	private static final BlockState SHELL_STATE = Blocks.ICE.defaultBlockState();
	private static final BlockState CORE_STATE = Blocks.PACKED_ICE.defaultBlockState();
	private static final int ICE_SHELL_THICKNESS = 1;
	private static final float FROZEN_SKELETON_CHANCE = 0.1F;

	public LargeIcePillarFeature() {
		super(LargeDripstoneConfiguration.CODEC);
	}

	public LargeIcePillarFeature(Codec<LargeDripstoneConfiguration> codec) {
		super(codec);
	}

	/**
	 * Returns true once a bounded column is found, even if neither pillar manages to settle.
	 */
	public boolean place(FeaturePlaceContext<LargeDripstoneConfiguration> context) {
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableLargeIcePillars)) {
			return false;
		}
		WorldGenLevel level = context.level();
		BlockPos origin = context.origin();
		LargeDripstoneConfiguration config = context.config();
		RandomSource random = context.random();
		// The column scan must start in open space, and water counts as open so pillars can form
		// in flooded caves.
		if (!isEmptyOrWater(level, origin)) {
			return false;
		}
		// The scan moves away from the origin while blocks are air or water and stops at ice,
		// dripstone-replaceable blocks or lava. Only a Range result has both a floor and a
		// ceiling.
		Optional<Column> column = Column.scan(level, origin, config.floorToCeilingSearchRange, LargeIcePillarFeature::isEmptyOrWater, LargeIcePillarFeature::isIceBaseOrLava);
		if (column.isEmpty() || !(column.get() instanceof Column.Range range) || range.height() < 4) {
			return false;
		}
		// Example: a 20-block gap with ratio 0.4 gives 8. Clamping to a columnRadius range of 3 to
		// 19 keeps 8, so the radius is drawn from 3 to 8. If the ratio gives less than the
		// minimum, the clamp raises it, so the random range stays valid.
		int maxRadiusByHeight = (int) (range.height() * config.maxColumnRadiusToCaveHeightRatio);
		int maxRadius = Mth.clamp(maxRadiusByHeight, config.columnRadius.getMinValue(), config.columnRadius.getMaxValue());
		int radius = Mth.randomBetweenInclusive(random, config.columnRadius.getMinValue(), maxRadius);
		// Each root sits in the first open block next to its surface, and the ceiling pillar grows
		// downward.
		LargeIcePillar ceilingPillar = makePillar(origin.atY(range.ceiling() - 1), false, random, radius, config.stalactiteBluntness, config.heightScale);
		LargeIcePillar floorPillar = makePillar(origin.atY(range.floor() + 1), true, random, radius, config.stalagmiteBluntness, config.heightScale);
		// Wind is used only when both pillars are wide and blunt enough. Sharing one offsetter
		// makes both pillars lean the same way.
		WindOffsetter wind = ceilingPillar.isSuitableForWind(config) && floorPillar.isSuitableForWind(config) ? new WindOffsetter(origin.getY(), random, config.windSpeed) : WindOffsetter.noWind();
		// Both pillars settle before either places, so neither pillar's new blocks affect where
		// the other one settles.
		boolean placedCeilingPillar = ceilingPillar.moveBackUntilBaseIsInsideStoneAndShrinkRadiusIfNecessary(level, wind);
		boolean placedFloorPillar = floorPillar.moveBackUntilBaseIsInsideStoneAndShrinkRadiusIfNecessary(level, wind);
		if (placedCeilingPillar) {
			ceilingPillar.placeBlocks(level, random, wind);
			ceilingPillar.tryPlaceFrozenSkeleton(level, random, wind);
		}
		if (placedFloorPillar) {
			floorPillar.placeBlocks(level, random, wind);
			floorPillar.tryPlaceFrozenSkeleton(level, random, wind);
		}
		return true;
	}

	private static LargeIcePillar makePillar(BlockPos root, boolean pointingUp, RandomSource random, int radius, FloatProvider bluntness, FloatProvider scale) {
		return new LargeIcePillar(root, pointingUp, radius, bluntness.sample(random), scale.sample(random));
	}

	/**
	 * Checks the centre and points on a ring spaced 6/radius radians apart, with offsets truncated
	 * toward zero. With radius 4 the step is 1.5, giving five samples at 0, 1.5, 3, 4.5 and 6.
	 * Blocks between the samples are not checked.
	 */
	private static boolean isCircleMostlyEmbeddedInStone(WorldGenLevel level, BlockPos pos, int radius) {
		if (isEmptyOrWaterOrLava(level, pos)) {
			return false;
		}
		float angleStep = 6.0F / radius;
		for (float angle = 0.0F; angle < 6.2831855F; angle += angleStep) {
			int offsetX = (int) (Mth.cos(angle) * radius);
			int offsetZ = (int) (Mth.sin(angle) * radius);
			if (isEmptyOrWaterOrLava(level, pos.offset(offsetX, 0, offsetZ))) {
				return false;
			}
		}
		return true;
	}

	// Height profile of the pillar at a given distance from its centre, flattened near the tip by the bluntness
	private static double getPillarHeight(double radiusAtPoint, double radius, double scale, double bluntness) {
		// Raising the distance to at least the bluntness keeps the logarithm finite at the centre
		// and flattens the tip, so a larger bluntness gives a shorter, blunter point.
		if (radiusAtPoint < bluntness) {
			radiusAtPoint = bluntness;
		}
		// Example: radius 4, scale 1, bluntness 1 gives s = 0.096. The terms 0.033 - 0.210 + 0.781
		// = 0.604, rescaled by /0.384*4, give about 6.3. At the rim, s = 0.384 and the three terms
		// cancel to about zero.
		double scaledRadius = radiusAtPoint / radius * 0.384D;
		double upperCurve = 0.75D * Math.pow(scaledRadius, 4.0D / 3.0D);
		double middleCurve = Math.pow(scaledRadius, 2.0D / 3.0D);
		double lowerCurve = 0.3333333333333333D * Math.log(scaledRadius);
		double height = scale * (upperCurve - middleCurve - lowerCurve);
		// Just past the rim the curve turns negative, so it is floored to zero height.
		height = Math.max(height, 0.0D);
		return height / 0.384D * radius;
	}

	private static boolean isEmptyOrWater(WorldGenLevel level, BlockPos pos) {
		return level.isStateAtPosition(pos, LargeIcePillarFeature::isEmptyOrWater);
	}

	private static boolean isEmptyOrWater(BlockState state) {
		return state.isAir() || state.is(Blocks.WATER);
	}

	private static boolean isEmptyOrWaterOrLava(WorldGenLevel level, BlockPos pos) {
		return level.isStateAtPosition(pos, LargeIcePillarFeature::isEmptyOrWaterOrLava);
	}

	private static boolean isEmptyOrWaterOrLava(BlockState state) {
		return state.isAir() || state.is(Blocks.WATER) || state.is(Blocks.LAVA);
	}

	private static boolean isIceBaseOrLava(BlockState state) {
		return isIceBase(state) || state.is(Blocks.LAVA);
	}

	private static boolean isIceBase(BlockState state) {
		return state.is(Blocks.ICE) || state.is(BlockTags.DRIPSTONE_REPLACEABLE);
	}

	/**
	 * Holds one pillar's root and radius. Settling may change both, so it must run before
	 * placeBlocks and tryPlaceFrozenSkeleton, which read them.
	 */
	static final class LargeIcePillar {
		private BlockPos root;
		private final boolean pointingUp;
		private int radius;
		private final double bluntness;
		private final double scale;

		LargeIcePillar(BlockPos root, boolean pointingUp, int radius, double bluntness, double scale) {
			this.root = root;
			this.pointingUp = pointingUp;
			this.radius = radius;
			this.bluntness = bluntness;
			this.scale = scale;
		}

		/**
		 * The centre column is the tallest, so this height bounds how far settling walks back.
		 */
		private int getHeight() {
			return this.getHeightAtRadius(0.0F);
		}

		/**
		 * Walks back into the surface, down for a floor pillar and up for a ceiling pillar, trying
		 * up to min(10, height) spots. The first fully embedded spot fixes the root. Lava on the
		 * way aborts. Otherwise the radius halves and the search restarts with a recomputed
		 * height, e.g. 8, 4, 2, then 1 ends with false.
		 */
		boolean moveBackUntilBaseIsInsideStoneAndShrinkRadiusIfNecessary(WorldGenLevel level, WindOffsetter wind) {
			while (this.radius > 1) {
				BlockPos.MutableBlockPos cursor = this.root.mutable();
				int attempts = Math.min(10, this.getHeight());
				for (int attempt = 0; attempt < attempts; ++attempt) {
					if (level.getBlockState(cursor).is(Blocks.LAVA)) {
						return false;
					}
					// The embedding test uses the wind-shifted position, matching where blocks
					// will later go.
					if (isCircleMostlyEmbeddedInStone(level, wind.offset(cursor), this.radius)) {
						this.root = cursor.immutable();
						return true;
					}
					cursor.move(this.pointingUp ? Direction.DOWN : Direction.UP);
				}
				this.radius /= 2;
			}
			return false;
		}

		private int getHeightAtRadius(float radiusAtPoint) {
			return (int) getPillarHeight(radiusAtPoint, this.radius, this.scale, this.bluntness);
		}

		/**
		 * Collects every position before writing any, so shell detection sees the whole shape
		 * against the unchanged level.
		 */
		void placeBlocks(WorldGenLevel level, RandomSource random, WindOffsetter wind) {
			Set<BlockPos> pillarBlocks = new HashSet<>();
			for (int offsetX = -this.radius; offsetX <= this.radius; ++offsetX) {
				for (int offsetZ = -this.radius; offsetZ <= this.radius; ++offsetZ) {
					float radiusAtPoint = Mth.sqrt(offsetX * offsetX + offsetZ * offsetZ);
					if (radiusAtPoint > this.radius) {
						continue;
					}
					int height = this.getHeightAtRadius(radiusAtPoint);
					if (height <= 0) {
						continue;
					}
					// With the configured chance, a column is cut to 80 to 100 percent of its
					// profile height.
					if (random.nextFloat() < SubExpansionModConfig.COMMON.largeIcePillarRandomHeightVariationChance.get().floatValue()) {
						height = (int) (height * Mth.randomBetween(random, 0.8F, 1.0F));
					}
					BlockPos.MutableBlockPos cursor = this.root.offset(offsetX, 0, offsetZ).mutable();
					boolean enteredOpenSpace = false;
					// A floor pillar stops at the world-surface heightmap. A ceiling pillar moves
					// downward, so its MAX_VALUE limit never stops it.
					int surfaceLimit = this.pointingUp ? level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, cursor.getX(), cursor.getZ()) : Integer.MAX_VALUE;
					for (int step = 0; step < height && cursor.getY() < surfaceLimit; ++step) {
						BlockPos placePos = wind.offset(cursor);
						// Solid blocks near the root are skipped, not replaced. Once the column
						// has reached open space, hitting overworld base stone ends it, so it does
						// not tunnel into the far wall.
						if (isEmptyOrWaterOrLava(level, placePos)) {
							enteredOpenSpace = true;
							pillarBlocks.add(placePos.immutable());
						} else if (enteredOpenSpace && level.getBlockState(placePos).is(BlockTags.BASE_STONE_OVERWORLD)) {
							break;
						}
						cursor.move(this.pointingUp ? Direction.UP : Direction.DOWN);
					}
				}
			}
			if (pillarBlocks.isEmpty()) {
				return;
			}
			Set<BlockPos> shellBlocks = computeShellBlocks(level, pillarBlocks);
			for (BlockPos pos : pillarBlocks) {
				level.setBlock(pos, shellBlocks.contains(pos) ? SHELL_STATE : CORE_STATE, Block.UPDATE_CLIENTS);
			}
		}

		void tryPlaceFrozenSkeleton(WorldGenLevel level, RandomSource random, WindOffsetter wind) {
			// Runs after placeBlocks, so the ice just placed can already serve as a foothold.
			if (!SubExpansionModConfig.COMMON.enableLargeIcePillarFrozenSkeletons.get() || random.nextFloat() >= SubExpansionModConfig.COMMON.largeIcePillarFrozenSkeletonChance.get().floatValue()) {
				return;
			}
			List<BlockPos> candidates = new ArrayList<>();
			for (int offsetX = -this.radius; offsetX <= this.radius; ++offsetX) {
				for (int offsetZ = -this.radius; offsetZ <= this.radius; ++offsetZ) {
					float radiusAtPoint = Mth.sqrt(offsetX * offsetX + offsetZ * offsetZ);
					if (radiusAtPoint > this.radius) {
						continue;
					}
					int height = this.getHeightAtRadius(radiusAtPoint);
					// Columns shorter than 3 are skipped. Unlike placeBlocks, this walk does not
					// stop at stone or at the surface.
					if (height < 3) {
						continue;
					}
					BlockPos.MutableBlockPos cursor = this.root.offset(offsetX, 0, offsetZ).mutable();
					for (int step = 0; step < height; ++step) {
						BlockPos checkPos = wind.offset(cursor);
						if (hasIceBelow(level, checkPos)) {
							candidates.add(checkPos.immutable());
						}
						cursor.move(this.pointingUp ? Direction.UP : Direction.DOWN);
					}
				}
			}
			if (candidates.isEmpty()) {
				return;
			}
			// One candidate is picked uniformly and given a random horizontal facing. Only plain
			// ice counts as a foothold, so spots resting on packed ice core never qualify.
			BlockPos chosenPos = candidates.get(random.nextInt(candidates.size()));
			Direction facing = Direction.Plane.HORIZONTAL.getRandomDirection(random);
			level.setBlock(chosenPos, SubExpansionModBlocks.FROZEN_SKELETON.get().defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing), Block.UPDATE_CLIENTS);
		}

		/**
		 * Breadth-first search seeded from every boundary block at depth 1, spreading inward
		 * through pillar blocks until the configured thickness. With thickness 1 only boundary
		 * blocks are shell. With thickness 2 their inner neighbours are added too. The visited set
		 * keeps each block from being queued twice.
		 */
		private Set<BlockPos> computeShellBlocks(WorldGenLevel level, Set<BlockPos> pillarBlocks) {
			Set<BlockPos> shellBlocks = new HashSet<>();
			Set<BlockPos> visited = new HashSet<>();
			ArrayDeque<ShellNode> queue = new ArrayDeque<>();
			for (BlockPos pos : pillarBlocks) {
				if (!isBoundaryBlock(level, pillarBlocks, pos)) {
					continue;
				}
				shellBlocks.add(pos);
				visited.add(pos);
				queue.addLast(new ShellNode(pos, 1));
			}
			while (!queue.isEmpty()) {
				ShellNode node = queue.removeFirst();
				if (node.depth() >= SubExpansionModConfig.COMMON.largeIcePillarShellThickness.get()) {
					continue;
				}
				for (Direction direction : getShellPropagationDirections(level, pillarBlocks, node.pos())) {
					BlockPos neighbor = node.pos().relative(direction);
					if (!pillarBlocks.contains(neighbor) || !visited.add(neighbor)) {
						continue;
					}
					shellBlocks.add(neighbor);
					queue.addLast(new ShellNode(neighbor, node.depth() + 1));
				}
			}
			return shellBlocks;
		}

		/**
		 * Horizontal spread always applies. Vertical spread happens only from blocks whose
		 * underside is open, so the shell thickens above overhangs and tips instead of running
		 * down whole columns.
		 */
		private Iterable<Direction> getShellPropagationDirections(WorldGenLevel level, Set<BlockPos> pillarBlocks, BlockPos pos) {
			List<Direction> directions = new ArrayList<>(4);
			for (Direction direction : Direction.Plane.HORIZONTAL) {
				directions.add(direction);
			}
			if (this.hasExposedUnderside(level, pillarBlocks, pos)) {
				directions.add(Direction.UP);
				directions.add(Direction.DOWN);
			}
			return directions;
		}

		/**
		 * A block is on the boundary if any horizontal neighbour is outside the pillar, or if the
		 * block below is outside the pillar and open.
		 */
		private boolean isBoundaryBlock(WorldGenLevel level, Set<BlockPos> pillarBlocks, BlockPos pos) {
			for (Direction direction : Direction.Plane.HORIZONTAL) {
				if (!pillarBlocks.contains(pos.relative(direction))) {
					return true;
				}
			}
			return this.hasExposedUnderside(level, pillarBlocks, pos) && (!pillarBlocks.contains(pos.above()) || !pillarBlocks.contains(pos.below()));
		}

		/**
		 * Pillar blocks are not written yet, so one below counts as filled, not as the air it reads.
		 */
		private boolean hasExposedUnderside(WorldGenLevel level, Set<BlockPos> pillarBlocks, BlockPos pos) {
			return !pillarBlocks.contains(pos.below()) && LargeIcePillarFeature.isEmptyOrWaterOrLava(level, pos.below());
		}

		/**
		 * A position qualifies when the block under it is plain ice and the block above is ice or
		 * air.
		 */
		private boolean hasIceBelow(WorldGenLevel level, BlockPos pos) {
			BlockState aboveState = level.getBlockState(pos.above());
			return level.getBlockState(pos.below()).is(Blocks.ICE) && (aboveState.is(Blocks.ICE) || aboveState.isAir());
		}

		boolean isSuitableForWind(LargeDripstoneConfiguration config) {
			return this.radius >= config.minRadiusForWind && this.bluntness >= config.minBluntnessForWind;
		}

		/**
		 * Depth counts shell layers, starting at 1 for boundary blocks.
		 */
		private record ShellNode(BlockPos pos, int depth) {
		}
	}

	/**
	 * Shears positions sideways by (originY - y) times the wind vector, floored. Example: with
	 * wind (0.1, 0, 0) and origin 60, y 50 shifts x by +1. Blocks above the origin shift the other
	 * way, so the pillar leans through the origin height.
	 */
	static final class WindOffsetter {
		private final int originY;
		@Nullable
		private final Vec3 windSpeed;

		WindOffsetter(int originY, RandomSource random, FloatProvider windSpeed) {
			this.originY = originY;
			float sampledSpeed = windSpeed.sample(random);
			// Angles between 0 and pi keep the z component non-negative.
			float angle = Mth.randomBetween(random, 0.0F, 3.1415927F);
			this.windSpeed = new Vec3(Mth.cos(angle) * sampledSpeed, 0.0D, Mth.sin(angle) * sampledSpeed);
		}

		private WindOffsetter() {
			this.originY = 0;
			this.windSpeed = null;
		}

		static WindOffsetter noWind() {
			return new WindOffsetter();
		}

		BlockPos offset(BlockPos pos) {
			// The no-wind offsetter returns positions unchanged.
			if (this.windSpeed == null) {
				return pos;
			}
			int yDelta = this.originY - pos.getY();
			Vec3 offset = this.windSpeed.scale(yDelta);
			return pos.offset(Mth.floor(offset.x), 0, Mth.floor(offset.z));
		}
	}
}
