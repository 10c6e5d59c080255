// Stand-in for Minecraft's BlockGetter (stubs/): reads blocks and fluids.
package net.minecraft.world.level;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
	BlockState getBlockState(BlockPos pos);

	/**
	 * Minecraft leaves this abstract; this stub reads the fluid of the block state.
	 */
	default FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	default boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate) {
		return predicate.test(getBlockState(pos));
	}
}
