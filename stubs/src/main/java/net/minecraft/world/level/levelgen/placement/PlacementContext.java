// Stand-in for Minecraft's PlacementContext (stubs/): the level that placement modifiers read, and the placed feature being placed.
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {
	private final WorldGenLevel level;
	private final Optional<PlacedFeature> topFeature;

	public PlacementContext(WorldGenLevel level, Optional<PlacedFeature> topFeature) {
		this.level = level;
		this.topFeature = topFeature;
	}

	public WorldGenLevel getLevel() {
		return level;
	}

	public Optional<PlacedFeature> topFeature() {
		return topFeature;
	}

	public int getHeight(Heightmap.Types type, int x, int z) {
		return level.getHeight(type, x, z);
	}
}
