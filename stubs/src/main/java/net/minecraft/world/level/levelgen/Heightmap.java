// Stand-in for Minecraft's Heightmap (stubs/): the surface kinds the mod reads; both count every non-air block.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
	private Heightmap() {
	}

	public enum Types {
		WORLD_SURFACE_WG, WORLD_SURFACE;

		public boolean isOpaque(BlockState state) {
			return !state.isAir();
		}
	}
}
