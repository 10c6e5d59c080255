// Stand-in for Minecraft's ChunkPos (stubs/): a column of 16x16 blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public ChunkPos(BlockPos pos) {
		this(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public static long asLong(int x, int z) {
		return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
	}

	public int getMinBlockX() {
		return x << 4;
	}

	public int getMinBlockZ() {
		return z << 4;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ChunkPos pos && pos.x == x && pos.z == z;
	}

	/**
	 * The hash here is that of the packed long, not Minecraft's own mix; equal positions still
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		return Long.hashCode(asLong(x, z));
	}
}
