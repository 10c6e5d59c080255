// Stand-in for Minecraft's BiomeColors (stubs/): the water colour of the biome at a position.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LevelReader;

public final class BiomeColors {
	private BiomeColors() {
	}

	public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
		return ((LevelReader) level).getBiome(pos).value().getWaterColor();
	}
}
