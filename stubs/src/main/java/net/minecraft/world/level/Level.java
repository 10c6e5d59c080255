// Stand-in for Minecraft's Level (stubs/): an in-memory world of chunks, biomes per 4x4x4 cell and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	private static final int MIN_BUILD_HEIGHT = -64;
	private static final int HEIGHT = 384;
	public final RandomSource random;
	private final boolean isClientSide;
	private final Map<Long, ChunkAccess> chunks = new HashMap<>();
	private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
	private final Holder<Biome> defaultBiome;
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;

	protected Level(boolean isClientSide, Holder<Biome> defaultBiome, long seed) {
		this.isClientSide = isClientSide;
		this.defaultBiome = defaultBiome;
		this.random = RandomSource.create(seed);
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	/**
	 * Every level reports the overworld here.
	 */
	public ResourceKey<Level> dimension() {
		return OVERWORLD;
	}

	public long getGameTime() {
		return gameTime;
	}

	@Override
	public int getMinBuildHeight() {
		return MIN_BUILD_HEIGHT;
	}

	@Override
	public int getMaxBuildHeight() {
		return MIN_BUILD_HEIGHT + HEIGHT;
	}

	@Override
	public RegistryAccess registryAccess() {
		return RegistryAccess.INSTANCE;
	}

	@Override
	public ChunkAccess getChunk(int chunkX, int chunkZ) {
		// Makes an empty chunk on first request instead of loading or generating one.
		return chunks.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), key -> new ChunkAccess(new ChunkPos(chunkX, chunkZ), MIN_BUILD_HEIGHT, HEIGHT));
	}

	protected List<ChunkAccess> allChunks() {
		return List.copyOf(chunks.values());
	}

	/**
	 * A chunk is loaded once anything has touched it.
	 */
	public boolean isLoaded(BlockPos pos) {
		return chunks.containsKey(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
	}

	private boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		ChunkAccess chunk = chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
		// Gives plain air outside the build range, where Minecraft gives void air.
		return chunk == null || isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return setBlock(pos, state, flags, 512);
	}

	/**
	 * On the server a changed state gets onPlace; then the neighbours are told as the flags ask,
	 * shape updates going at most recursionLeft levels deep.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		if (isOutsideBuildHeight(pos))
			return false;
		pos = pos.immutable();
		BlockState old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state);
		if (old == state)
			return false;
		if (!isClientSide)
			state.onPlace(this, pos, old, false);
		if ((flags & 1) != 0) {
			for (Direction direction : Direction.values()) {
				BlockPos neighborPos = pos.relative(direction);
				getBlockState(neighborPos).handleNeighborChanged(this, neighborPos, state.getBlock(), pos, false);
			}
		}
		if ((flags & 16) == 0 && recursionLeft > 0) {
			for (Direction direction : Direction.values()) {
				BlockPos neighborPos = pos.relative(direction);
				BlockState neighbor = getBlockState(neighborPos);
				BlockState updated = neighbor.updateShape(direction.getOpposite(), getBlockState(pos), this, neighborPos, pos);
				if (updated != neighbor)
					setBlock(neighborPos, updated, flags & ~33, recursionLeft - 1);
			}
		}
		return true;
	}

	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		// Reads the cell holding the position directly, without Minecraft's blending between
		// neighbouring cells.
		return getUncachedNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()));
	}

	@Override
	public Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
		// Returns a biome set by setBiome or the default, not one from a biome source.
		return biomes.getOrDefault(new BlockPos(quartX, quartY, quartZ).asLong(), defaultBiome);
	}

	/**
	 * Sets the biome of the 4x4x4 cell that holds the position.
	 */
	public void setBiome(BlockPos pos, Holder<Biome> biome) {
		biomes.put(new BlockPos(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ())).asLong(), biome);
	}

	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		ChunkAccess chunk = chunks.get(ChunkPos.asLong(x >> 4, z >> 4));
		return chunk == null ? getMinBuildHeight() : chunk.getHeight(type, x, z);
	}

	/**
	 * Drops level events, which Minecraft turns into sounds and particles.
	 */
	@Override
	public void levelEvent(int type, BlockPos pos, int data) {
	}

	/**
	 * Sounds are not played here.
	 */
	public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	/**
	 * Always accepts, without Minecraft's refusal of a duplicate UUID.
	 */
	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area))
				found.add(type.cast(entity));
		}
		return found;
	}

	public Entity getEntity(UUID uuid) {
		for (Entity entity : entities) {
			if (entity.getUUID().equals(uuid) && !entity.isRemoved())
				return entity;
		}
		return null;
	}

	public List<Player> players() {
		return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7));
	}

	protected void tickEntities() {
		for (Entity entity : List.copyOf(entities)) {
			if (!entity.isRemoved())
				entity.tick();
		}
		entities.removeIf(Entity::isRemoved);
	}
}
