/*
 * Drives the frigid geyser through a test level. Each test places a floor and the geyser, stands a
 * player and a victim with spawn, and changes config values through TestGame.set inside
 * try-with-resources so they revert when the block closes. It then ticks the level or calls
 * randomTick, and checks the sounds, particles, frozen ticks and health the level records. The
 * block state value follows the block below: 1 on frosted deepslate, 0 otherwise. An eruption
 * needs a nearby player and both config switches on, and one position runs one eruption at a time.
 */
package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.subexpansion.block.FrigidGeyserBlock;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.init.SubExpansionModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The frigid geyser. Its eruption maps are shared by every level, so each test uses its
 * own position around x -2917.
 */
class FrigidGeyserTest {
	/**
	 * Shortcut to the common config; its entries are handed to TestGame.set, and the tests rely on
	 * each one being back to its old value once its try block ends.
	 */
	private static final SubExpansionModConfig.Common CONFIG = SubExpansionModConfig.COMMON;

	@BeforeAll
	static void start() {
		// Starts the test game before any level or registry entry is asked for.
		TestGame.start();
	}

	@Test
	void geyserOnFrostedDeepslateEruptsOnItsScheduledCheckFreezesAndHurts() throws Exception {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// z 4411 keeps this geyser apart from the other tests' geysers at z 4421 and 4431.
		BlockPos pos = new BlockPos(-2917, 10, 4411);
		level.setBlock(pos.below(), SubExpansionModBlocks.FROSTED_DEEPSLATE.get().defaultBlockState(), 3);
		// Three blocks east counts as near; the random tick test shows that a player 40 blocks
		// away does not.
		Player player = spawn(new Player(level), pos.offset(3, 0, 0));
		LivingEntity victim = spawn(new LivingEntity(level), pos);
		// Interval 1 and chance 1 make the scheduled check run and erupt on the very next tick.
		try (AutoCloseable interval = TestGame.set(CONFIG.frigidGeyserBurstCheckInterval, 1); AutoCloseable chance = TestGame.set(CONFIG.frigidGeyserScheduledBurstChance, 1)) {
			BlockState state = SubExpansionModBlocks.FRIGID_GEYSER.get().getStateForPlacement(new BlockPlaceContext(level, player, pos, Direction.UP));
			// Frosted deepslate below gives state 1 at placement.
			assertEquals(1, state.getValue(FrigidGeyserBlock.BLOCKSTATE));
			level.setBlock(pos, state, 3);
			// One tick fires the scheduled check: one sound, snow particles, and the victim frozen
			// to exactly its required ticks.
			level.tick();
			assertEquals(List.of(SubExpansionModSounds.FRIGID_GEYSER.get()), level.playedSounds);
			assertTrue(level.sentParticles.contains(SubExpansionModParticleTypes.FRIGID_GEYSER_SNOW.get()));
			assertEquals(victim.getTicksRequiredToFreeze(), victim.getTicksFrozen());
			// Freeze damage lands on game time 40, the default interval
			while (level.getGameTime() < 39)
				level.tick();
			// At game time 39 health is still the full 20, so the freeze alone did no damage
			// before the interval; the next tick takes 1 point.
			assertEquals(20.0F, victim.getHealth());
			level.tick();
			assertEquals(19.0F, victim.getHealth());
			// The check fired every tick, but one eruption runs per position at a time
			assertEquals(1, level.playedSounds.size());
		}
		victim.discard();
	}

	@Test
	void geyserTakesStateZeroOffFrostedDeepslateAndBreaksWithoutAFloor() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		BlockPos pos = new BlockPos(-2917, 10, 4421);
		level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
		// A null player serves as the placer; stone below gives state 0.
		BlockState state = SubExpansionModBlocks.FRIGID_GEYSER.get().getStateForPlacement(new BlockPlaceContext(level, null, pos, Direction.UP));
		assertEquals(0, state.getValue(FrigidGeyserBlock.BLOCKSTATE));
		level.setBlock(pos, state, 3);
		// A shape update recomputes the state from the new floor
		level.setBlock(pos.below(), SubExpansionModBlocks.FROSTED_DEEPSLATE.get().defaultBlockState(), 3);
		assertEquals(1, level.getBlockState(pos).getValue(FrigidGeyserBlock.BLOCKSTATE));
		// Taking the floor away turns the geyser to air on the shape update.
		level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), 3);
		assertTrue(level.getBlockState(pos).isAir());
	}

	@Test
	void randomTickEruptsOnlyWithEffectsOnAndAPlayerNearAndTheFreezeEnds() throws Exception {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		BlockPos pos = new BlockPos(-2917, 10, 4431);
		level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
		level.setBlock(pos, SubExpansionModBlocks.FRIGID_GEYSER.get().defaultBlockState(), 3);
		// The only player starts 40 blocks east, out of range, so the first random tick does
		// nothing.
		Player player = spawn(new Player(level), pos.offset(40, 0, 0));
		LivingEntity victim = spawn(new LivingEntity(level), pos);
		// Eruption lasts 1 tick and the freeze 5, so the victim should thaw within the 20 ticks
		// below.
		try (AutoCloseable duration = TestGame.set(CONFIG.frigidGeyserEruptionDurationTicks, 1); AutoCloseable freeze = TestGame.set(CONFIG.frigidGeyserFreezeDurationTicks, 5)) {
			try (AutoCloseable chance = TestGame.set(CONFIG.frigidGeyserRandomTickBurstChance, 1)) {
				// The only player is outside the hear radius
				randomTick(level, pos);
				// Moves the player 3 blocks east of the geyser's centre, in range; from here only
				// the two switches can stop an eruption.
				player.setPos(pos.getX() + 3.5, pos.getY(), pos.getZ() + 0.5);
				try (AutoCloseable off = TestGame.set(CONFIG.enableEnvironmentalEffects, false)) {
					randomTick(level, pos);
				}
				try (AutoCloseable off = TestGame.set(CONFIG.frigidGeyserEruptionsEnabled, false)) {
					randomTick(level, pos);
				}
				// The far player and each switch turned off all kept the geyser silent and the
				// victim unfrozen.
				assertEquals(List.of(), level.playedSounds);
				assertEquals(0, victim.getTicksFrozen());
				// With every condition met, one random tick gives exactly one sound and a full
				// freeze.
				randomTick(level, pos);
				assertEquals(1, level.playedSounds.size());
				assertEquals(victim.getTicksRequiredToFreeze(), victim.getTicksFrozen());
			}
			// The freeze holds about 6 ticks, then the entity thaws
			for (int tick = 0; tick < 20; tick++)
				level.tick();
			// Once the configured freeze ends, frozen ticks fall back below the threshold.
			assertTrue(victim.getTicksFrozen() < victim.getTicksRequiredToFreeze());
		}
		victim.discard();
	}

	/**
	 * Calls the state's randomTick directly with the level's random source, instead of waiting for
	 * the level to pick this block.
	 */
	private static void randomTick(ServerLevel level, BlockPos pos) {
		level.getBlockState(pos).randomTick(level, pos, level.random);
	}

	// Stands the entity on the pad at pos
	private static <T extends LivingEntity> T spawn(T entity, BlockPos pos) {
		// The 0.5 offsets centre the entity on the block, and y + 0.125 lifts its feet just above
		// the block's base.
		entity.setPos(pos.getX() + 0.5, pos.getY() + 0.125, pos.getZ() + 0.5);
		// The entity joins the level it was built with, so level ticks and the geyser can reach
		// it.
		entity.level().addFreshEntity(entity);
		return entity;
	}
}
