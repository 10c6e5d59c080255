// Stand-in for Minecraft's PlacementContext (stubs/): the level that placement modifiers read.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {
	private final WorldGenLevel level;

	public PlacementContext(WorldGenLevel level) {
		this.level = level;
	}

	public WorldGenLevel getLevel() {
		return level;
	}

	public int getHeight(Heightmap.Types type, int x, int z) {
		return level.getHeight(type, x, z);
	}
}
