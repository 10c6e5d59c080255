package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Melts frosted stone and frosted deepslate back to stone and deepslate around lava near the
 * origin, so snowy caves show a thawed rim around their lava.
 */
public class LavaFrostedEdgeFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Lava is looked for in a cube this many blocks out from the origin.
	 */
	private static final int SEARCH_RADIUS = 8;
	/**
	 * The melt reaches this many steps from the lava, counted along the axes.
	 */
	private static final int EDGE_DISTANCE = 3;

	public LavaFrostedEdgeFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableLavaMeltedEdges))
			return false;
		WorldGenLevel world = context.level();
		RandomSource random = context.random();
		double multiplier = SubExpansionModConfig.COMMON.lavaMeltedEdgeTransitionMultiplier.get();
		BlockPos.MutableBlockPos lavaPos = new BlockPos.MutableBlockPos();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int melted = 0;
		for (int lx = -SEARCH_RADIUS; lx <= SEARCH_RADIUS; lx++) {
			for (int ly = -SEARCH_RADIUS; ly <= SEARCH_RADIUS; ly++) {
				for (int lz = -SEARCH_RADIUS; lz <= SEARCH_RADIUS; lz++) {
					lavaPos.setWithOffset(context.origin(), lx, ly, lz);
					FluidState fluidState = world.getFluidState(lavaPos);
					if (!fluidState.is(Fluids.LAVA) && !fluidState.is(Fluids.FLOWING_LAVA))
						continue;
					for (int dx = -EDGE_DISTANCE; dx <= EDGE_DISTANCE; dx++) {
						for (int dy = -EDGE_DISTANCE; dy <= EDGE_DISTANCE; dy++) {
							for (int dz = -EDGE_DISTANCE; dz <= EDGE_DISTANCE; dz++) {
								int distance = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
								if (distance == 0 || distance > EDGE_DISTANCE)
									continue;
								pos.setWithOffset(lavaPos, dx, dy, dz);
								Block thawed = thawedBlock(world.getBlockState(pos));
								// Blocks touching the lava always melt. Farther ones melt by a
								// chance that falls with distance: 2/3 at two steps, 1/3 at three,
								// times the multiplier.
								if (thawed == null || distance > 1 && !SubExpansionModConfig.rollChance(random, (1.0D - (distance - 1) / (double) EDGE_DISTANCE) * multiplier))
									continue;
								// Flag 2 sends the change to clients without neighbour updates.
								if (world.setBlock(pos, thawed.defaultBlockState(), Block.UPDATE_CLIENTS))
									melted++;
							}
						}
					}
				}
			}
		}
		return melted > 0;
	}

	private static Block thawedBlock(BlockState state) {
		if (state.is(SubExpansionModBlocks.FROSTED_STONE.get()))
			return Blocks.STONE;
		if (state.is(SubExpansionModBlocks.FROSTED_DEEPSLATE.get()))
			return Blocks.DEEPSLATE;
		return null;
	}
}
