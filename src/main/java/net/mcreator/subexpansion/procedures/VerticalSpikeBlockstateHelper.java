/*
 * Runs the same column pass as the icicle procedure, but the caller names the block and the tip
 * direction. Neighbours match by block alone, with no facing compared. The stage is written
 * through an integer property looked up by name.
 */
package net.mcreator.subexpansion.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class VerticalSpikeBlockstateHelper {
	/**
	 * Looked up by name on each block's state definition, so any block exposing an integer
	 * property under this name can be driven by the helper.
	 */
	private static final String BLOCKSTATE = "blockstate";

	public static void execute(LevelAccessor world, double x, double y, double z, Block block, Direction tipDirection) {
		executeAround(world, BlockPos.containing(x, y, z), block, tipDirection);
	}

	public static void executeAround(LevelAccessor world, BlockPos origin, Block block, Direction tipDirection) {
		// Seven positions, origin.y-3 to origin.y+3; a spike reads neighbours up to two blocks
		// away, so every spike whose inputs include the origin is covered.
		for (int dy = -3; dy <= 3; dy++) {
			updateSpikeState(world, origin.offset(0, dy, 0), block, tipDirection);
		}
	}

	private static void updateSpikeState(LevelAccessor world, BlockPos pos, Block block, Direction tipDirection) {
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() != block) {
			return;
		}

		Direction supportDirection = tipDirection.getOpposite();
		boolean hasSupportNeighbor = world.getBlockState(pos.relative(supportDirection)).getBlock() == block;
		boolean hasTipNeighbor = world.getBlockState(pos.relative(tipDirection)).getBlock() == block;
		boolean hasSecondTipNeighbor = world.getBlockState(pos.relative(tipDirection, 2)).getBlock() == block;

		int blockstate = 0;
		if (hasTipNeighbor && hasSecondTipNeighbor) {
			blockstate = 3;
		} else if (hasTipNeighbor) {
			blockstate = 1;
		} else if (hasSupportNeighbor) {
			blockstate = 2;
		}

		setBlockstate(world, pos, state, blockstate);
	}

	private static void setBlockstate(LevelAccessor world, BlockPos pos, BlockState state, int value) {
		Property<?> property = state.getBlock().getStateDefinition().getProperty(BLOCKSTATE);
		// Skips blocks whose property is missing, is not an integer, or lacks the computed value.
		// For example, a block allowing only 0 to 2 is left unchanged when the rules give 3,
		// instead of setValue throwing.
		if (property instanceof IntegerProperty integerProperty && integerProperty.getPossibleValues().contains(value)) {
			if (state.getValue(integerProperty) != value) {
				world.setBlock(pos, state.setValue(integerProperty, value), 3);
			}
		}
	}
}
