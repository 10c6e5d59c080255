// Stand-in for Minecraft's ServerLevel (stubs/): the level that ticks blocks and entities and decorates chunks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
	/**
	 * Fixed at three tries per section; the game reads this from the randomTickSpeed game rule,
	 * whose default is three.
	 */
	private static final int RANDOM_TICK_SPEED = 3;
	private final long seed;
	private final Map<ScheduledTick, Long> scheduledTicks = new LinkedHashMap<>();
	private final DamageSources damageSources = new DamageSources();
	/**
	 * What the level would send to its players; the stand-in has none, so it keeps them here.
	 */
	public final List<ParticleOptions> sentParticles = new ArrayList<>();
	public final List<SoundEvent> playedSounds = new ArrayList<>();

	public ServerLevel(long seed, Holder<Biome> defaultBiome) {
		super(false, defaultBiome, seed);
		this.seed = seed;
	}

	@Override
	public long getSeed() {
		return seed;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	/**
	 * A tick already waiting for the same block at the same position is kept and this one dropped.
	 */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.putIfAbsent(new ScheduledTick(pos.immutable(), block), gameTime + delay);
	}

	/**
	 * Only records the options and returns the requested count; the game sends the particles to
	 * nearby players and returns how many players got them.
	 */
	public int sendParticles(ParticleOptions options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(options);
		return count;
	}

	@Override
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	/**
	 * One server tick: the tick events around due block ticks, random ticks and entity ticks.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
		gameTime++;
		runScheduledTicks();
		runRandomTicks();
		tickEntities();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
	}

	/**
	 * Decorates one chunk as world generation does: step by step, every placed feature listed by
	 * a biome of the chunk runs from the chunk's lowest corner, writing through a WorldGenRegion.
	 */
	public void decorateChunk(ChunkPos chunkPos) {
		Set<Holder<Biome>> biomes = new LinkedHashSet<>();
		for (int quartY = QuartPos.fromBlock(getMinBuildHeight()); quartY < QuartPos.fromBlock(getMaxBuildHeight()); quartY++) {
			for (int quartX = 0; quartX < 4; quartX++) {
				for (int quartZ = 0; quartZ < 4; quartZ++)
					biomes.add(getUncachedNoiseBiome(QuartPos.fromBlock(chunkPos.getMinBlockX()) + quartX, quartY, QuartPos.fromBlock(chunkPos.getMinBlockZ()) + quartZ));
			}
		}
		WorldGenRegion region = new WorldGenRegion(this);
		BlockPos origin = new BlockPos(chunkPos.getMinBlockX(), getMinBuildHeight(), chunkPos.getMinBlockZ());
		// One random serves every feature of the chunk, so each feature's draws depend on those
		// placed before it; the game reseeds the random for each feature.
		RandomSource random = RandomSource.create(seed ^ ChunkPos.asLong(chunkPos.x, chunkPos.z));
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
			Set<Holder<PlacedFeature>> features = new LinkedHashSet<>();
			for (Holder<Biome> biome : biomes)
				features.addAll(biome.value().getFeatures(step));
			for (Holder<PlacedFeature> feature : features)
				feature.value().place(region, random, origin);
		}
	}

	private void runScheduledTicks() {
		List<ScheduledTick> due = new ArrayList<>();
		Iterator<Map.Entry<ScheduledTick, Long>> iterator = scheduledTicks.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<ScheduledTick, Long> entry = iterator.next();
			if (entry.getValue() <= gameTime) {
				due.add(entry.getKey());
				iterator.remove();
			}
		}
		for (ScheduledTick tick : due) {
			BlockState state = getBlockState(tick.pos());
			if (state.is(tick.block()))
				state.tick(this, tick.pos(), random);
		}
	}

	private void runRandomTicks() {
		for (ChunkAccess chunk : allChunks()) {
			LevelChunkSection[] sections = chunk.getSections();
			for (int index = 0; index < sections.length; index++) {
				if (sections[index].hasOnlyAir())
					continue;
				for (int attempt = 0; attempt < RANDOM_TICK_SPEED; attempt++) {
					BlockPos pos = new BlockPos(chunk.getPos().getMinBlockX() + random.nextInt(16), ((index + (getMinBuildHeight() >> 4)) << 4) + random.nextInt(16),
							chunk.getPos().getMinBlockZ() + random.nextInt(16));
					BlockState state = getBlockState(pos);
					// Only block states tick here; the game also random-ticks the fluid state at
					// each chosen position.
					if (state.isRandomlyTicking())
						state.randomTick(this, pos, random);
				}
			}
		}
	}

	private record ScheduledTick(BlockPos pos, Block block) {
	}
}
