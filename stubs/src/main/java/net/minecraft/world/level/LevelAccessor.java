// Stand-in for Minecraft's LevelAccessor (stubs/): a level that can be written and schedules block ticks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
	/**
	 * Flag 1 tells the neighbours' neighborChanged, flag 16 skips their shape updates; true when
	 * the state changed.
	 */
	boolean setBlock(BlockPos pos, BlockState state, int flags);

	void scheduleTick(BlockPos pos, Block block, int delay);

	void levelEvent(int type, BlockPos pos, int data);
}
