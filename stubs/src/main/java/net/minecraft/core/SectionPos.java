// Stand-in for Minecraft's SectionPos (stubs/): chunk sections of 16 blocks.
package net.minecraft.core;

public final class SectionPos {
	private SectionPos() {
	}

	public static int blockToSectionCoord(int blockCoord) {
		return blockCoord >> 4;
	}

	public static int sectionToBlockCoord(int sectionCoord) {
		return sectionCoord << 4;
	}
}
