// Stand-in for Minecraft's QuartPos (stubs/): biome cells of 4x4x4 blocks.
package net.minecraft.core;

public final class QuartPos {
	private QuartPos() {
	}

	public static int fromBlock(int blockCoord) {
		return blockCoord >> 2;
	}
}
