// Stand-in for Minecraft's LevelChunkSection (stubs/): 16x16x16 block states.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	private final BlockState[] states = new BlockState[4096];
	private int nonAirCount;

	public LevelChunkSection() {
		Arrays.fill(states, Blocks.AIR.defaultBlockState());
	}

	public BlockState getBlockState(int x, int y, int z) {
		return states[(y << 8) | (z << 4) | x];
	}

	/**
	 * Returns the state that was there. The lock flag has no meaning in the single-threaded
	 * stand-in.
	 */
	public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
		int index = (y << 8) | (z << 4) | x;
		BlockState old = states[index];
		states[index] = state;
		nonAirCount += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
		return old;
	}

	public boolean hasOnlyAir() {
		return nonAirCount == 0;
	}
}
