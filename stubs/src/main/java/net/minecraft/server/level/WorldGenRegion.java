// Stand-in for Minecraft's WorldGenRegion (stubs/): the level that features write to while a chunk generates.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
	private final ServerLevel level;

	public WorldGenRegion(ServerLevel level) {
		this.level = level;
	}

	@Override
	public long getSeed() {
		return level.getSeed();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return level.getBlockState(pos);
	}

	/**
	 * Writes the state into its chunk: no onPlace, no neighbour or shape updates, whatever the
	 * flags; true inside the build limits.
	 */
	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight())
			return false;
		getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state);
		return true;
	}

	/**
	 * The tick waits in the level, which runs it once the chunk is loaded.
	 */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		level.scheduleTick(pos, block, delay);
	}

	@Override
	public void levelEvent(int type, BlockPos pos, int data) {
	}

	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		return level.getBiome(pos);
	}

	@Override
	public Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
		return level.getUncachedNoiseBiome(quartX, quartY, quartZ);
	}

	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		return level.getHeight(type, x, z);
	}

	@Override
	public int getMinBuildHeight() {
		return level.getMinBuildHeight();
	}

	@Override
	public int getMaxBuildHeight() {
		return level.getMaxBuildHeight();
	}

	@Override
	public ChunkAccess getChunk(int chunkX, int chunkZ) {
		return level.getChunk(chunkX, chunkZ);
	}

	@Override
	public boolean isClientSide() {
		return false;
	}

	@Override
	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}
}
