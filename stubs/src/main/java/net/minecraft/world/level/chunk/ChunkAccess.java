// Stand-in for Minecraft's ChunkAccess (stubs/): the sections of one chunk, bottom to top.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
	private final ChunkPos pos;
	private final int minSection;
	private final LevelChunkSection[] sections;

	public ChunkAccess(ChunkPos pos, int minBuildHeight, int height) {
		this.pos = pos;
		this.minSection = minBuildHeight >> 4;
		this.sections = new LevelChunkSection[height >> 4];
		for (int index = 0; index < sections.length; index++)
			sections[index] = new LevelChunkSection();
	}

	public ChunkPos getPos() {
		return pos;
	}

	public LevelChunkSection[] getSections() {
		return sections;
	}

	public int getSectionsCount() {
		return sections.length;
	}

	public int getSectionIndexFromSectionY(int sectionY) {
		return sectionY - minSection;
	}

	public BlockState getBlockState(BlockPos pos) {
		return sections[getSectionIndexFromSectionY(pos.getY() >> 4)].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
	}

	public BlockState setBlockState(BlockPos pos, BlockState state) {
		return sections[getSectionIndexFromSectionY(pos.getY() >> 4)].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state, false);
	}

	/**
	 * One above the highest block the heightmap counts in the column, or the bottom of the world.
	 */
	public int getHeight(Heightmap.Types type, int x, int z) {
		// Scans the sections on each call; Minecraft reads a stored heightmap and returns the
		// highest block's Y itself, one less than here, or one below the world's bottom for an
		// empty column.
		for (int index = sections.length - 1; index >= 0; index--) {
			if (sections[index].hasOnlyAir())
				continue;
			for (int y = 15; y >= 0; y--) {
				if (type.isOpaque(sections[index].getBlockState(x & 15, y, z & 15)))
					return ((index + minSection) << 4) + y + 1;
			}
		}
		return minSection << 4;
	}
}
