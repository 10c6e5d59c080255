// Stand-in for Minecraft's LevelReader (stubs/): blocks, biomes, heights and build limits of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter {
	Holder<Biome> getBiome(BlockPos pos);

	Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ);

	int getHeight(Heightmap.Types type, int x, int z);

	int getMinBuildHeight();

	int getMaxBuildHeight();

	ChunkAccess getChunk(int chunkX, int chunkZ);

	boolean isClientSide();

	RegistryAccess registryAccess();

	default boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	/**
	 * The stand-in has no light, so the sky is seen from at or above the column's surface.
	 */
	default boolean canSeeSky(BlockPos pos) {
		return pos.getY() >= getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ());
	}
}
