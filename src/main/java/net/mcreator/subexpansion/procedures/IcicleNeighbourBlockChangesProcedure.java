/*
 * Recomputes the stage value of icicle blocks in a vertical column so each one matches how many
 * same-facing icicles touch it. The double coordinates are floored to a block position. Each of
 * seven positions is then classified from its support-side neighbour and the two blocks toward its
 * tip, and a block is rewritten only when its stage changes.
 */
package net.mcreator.subexpansion.procedures;

import net.mcreator.subexpansion.block.IcicleBlock;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class IcicleNeighbourBlockChangesProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z) {
		executeAround(world, BlockPos.containing(x, y, z));
	}

	public static void executeAround(LevelAccessor world, BlockPos origin) {
		// An icicle reads neighbours at most two blocks away, so every icicle whose inputs include
		// the origin lies within origin.y-3 to origin.y+3.
		for (int dy = -3; dy <= 3; dy++) {
			updateIcicleState(world, origin.offset(0, dy, 0));
		}
	}

	private static void updateIcicleState(LevelAccessor world, BlockPos pos) {
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() != SubExpansionModBlocks.ICICLE.get()) {
			return;
		}

		Direction facing = state.getValue(IcicleBlock.FACING);
		Direction supportDir = facing == Direction.DOWN ? Direction.UP : Direction.DOWN;
		Direction tipDir = supportDir.getOpposite();

		boolean hasSupportNeighbor = isSameFacingIcicle(world, pos.relative(supportDir), facing);
		boolean hasTipNeighbor = isSameFacingIcicle(world, pos.relative(tipDir), facing);
		boolean hasSecondTipNeighbor = isSameFacingIcicle(world, pos.relative(tipDir, 2), facing);

		int blockstate = 0;
		// For a down-facing icicle: icicles one and two below give 3, one below only gives 1, none
		// below but one above gives 2, and otherwise the stage is 0.
		if (hasTipNeighbor && hasSecondTipNeighbor) {
			blockstate = 3;
		} else if (hasTipNeighbor) {
			blockstate = 1;
		} else if (hasSupportNeighbor) {
			blockstate = 2;
		}

		if (state.getValue(IcicleBlock.BLOCKSTATE) != blockstate) {
			world.setBlock(pos, state.setValue(IcicleBlock.BLOCKSTATE, blockstate), 3);
		}
	}

	private static boolean isSameFacingIcicle(LevelAccessor world, BlockPos pos, Direction facing) {
		BlockState state = world.getBlockState(pos);
		return state.getBlock() == SubExpansionModBlocks.ICICLE.get() && state.getValue(IcicleBlock.FACING) == facing;
	}
}
