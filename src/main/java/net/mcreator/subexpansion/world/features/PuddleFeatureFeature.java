/*
 * Puts a single puddle block at the feature origin when three checks pass: the generation
 * condition procedure, air at the origin, and the puddle's own canSurvive, which wants a full top
 * face below.
 */
package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.procedures.PuddleFeatureGenerationConditionProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places one puddle at the origin. The generation condition also checks the regular worldgen
 * switch, since the puddle has no toggle of its own.
 */
public class PuddleFeatureFeature extends Feature<NoneFeatureConfiguration> {
	public PuddleFeatureFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.level();
		BlockPos origin = context.origin();
		BlockState puddle = SubExpansionModBlocks.PUDDLE.get().defaultBlockState();
		// The checks short-circuit in this order, so the block below is read only when the
		// condition passed and the origin is air; any failure leaves the world untouched.
		if (!PuddleFeatureGenerationConditionProcedure.execute(world, origin.getX(), origin.getY(), origin.getZ()) || !world.getBlockState(origin).isAir()
				|| !puddle.canSurvive(world, origin))
			return false;
		// Flag 2 sends the change to clients without neighbour updates; the result is whether
		// setBlock changed the world.
		return world.setBlock(origin, puddle, Block.UPDATE_CLIENTS);
	}
}
