package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.mcreator.subexpansion.block.FrigidGeyserBlock;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each feature of the mod's data placed in a level built for it, none with its
 * toggle off, and a snowy cave chunk decorated as world generation does.
 */
class FeaturesTest {
	/** In the cave that cave() builds: the air on its floor, a block of its floor, deep in its deepslate. */
	private static final BlockPos FLOOR = new BlockPos(8, 2, 8);
	private static final BlockPos ROCK = new BlockPos(8, 0, 8);
	private static final BlockPos DEEP = new BlockPos(8, -8, 8);

	@BeforeAll
	static void start() {
		TestGame.start();
	}

	/** Runs the registered configured feature with a seeded random, as world generation writes. */
	private static boolean place(String feature, ServerLevel level, BlockPos origin) {
		return RegistryAccess.INSTANCE.<ConfiguredFeature<?, ?>>registryOrThrow(Registries.CONFIGURED_FEATURE).get(ResourceLocation.fromNamespaceAndPath("sub_expansion", feature))
				.place(new WorldGenRegion(level), RandomSource.create(5L), origin);
	}

	/** Chunk 0, 0: deepslate from y -24, a stone floor at y 0 and 1, air, a stone ceiling at y 22 to 24. */
	private static ServerLevel cave(ResourceKey<Biome> biome) {
		ServerLevel level = TestGame.level(biome);
		TestGame.fill(level, new BlockPos(0, -24, 0), new BlockPos(15, -1, 15), Blocks.DEEPSLATE.defaultBlockState());
		TestGame.fill(level, new BlockPos(0, 0, 0), new BlockPos(15, 1, 15), Blocks.STONE.defaultBlockState());
		TestGame.fill(level, new BlockPos(0, 22, 0), new BlockPos(15, 24, 15), Blocks.STONE.defaultBlockState());
		return level;
	}

	/** Seed 112 puts a glacier under chunk 0, 0, here stone up to y 40. */
	private static ServerLevel glacierGround() {
		ServerLevel level = new ServerLevel(112L, TestGame.biome(Biomes.SNOWY_PLAINS));
		TestGame.fill(level, new BlockPos(0, -64, 0), new BlockPos(15, 40, 15), Blocks.STONE.defaultBlockState());
		return level;
	}

	/** Lava at ROCK in frosted stone from y 0 to 4 over frosted deepslate from y -4. */
	private static ServerLevel lavaInFrostedStone() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		TestGame.fill(level, new BlockPos(0, -4, 0), new BlockPos(15, -1, 15), SubExpansionModBlocks.FROSTED_DEEPSLATE.get().defaultBlockState());
		TestGame.fill(level, new BlockPos(0, 0, 0), new BlockPos(15, 4, 15), SubExpansionModBlocks.FROSTED_STONE.get().defaultBlockState());
		TestGame.fill(level, ROCK, ROCK, Blocks.LAVA.defaultBlockState());
		return level;
	}

	/** The positions of chunk 0, 0 from y -64 to 63 whose state passes the test. */
	private static List<BlockPos> where(ServerLevel level, Predicate<BlockState> test) {
		List<BlockPos> found = new ArrayList<>();
		for (int x = 0; x < 16; x++) {
			for (int y = -64; y < 64; y++) {
				for (int z = 0; z < 16; z++) {
					if (test.test(level.getBlockState(new BlockPos(x, y, z))))
						found.add(new BlockPos(x, y, z));
				}
			}
		}
		return found;
	}

	private static int count(ServerLevel level, Block block) {
		return where(level, state -> state.is(block)).size();
	}

	@Test
	void biomeBlockReplacementMakesDesertCavesSandstoneAndSnowyCavesFrosted() {
		List<ResourceKey<Biome>> biomes = List.of(Biomes.DESERT, Biomes.SNOWY_PLAINS, Biomes.PLAINS);
		List<List<Block>> expected = List.of(List.of(Blocks.SANDSTONE, SubExpansionModBlocks.DEEP_SANDSTONE.get()),
				List.of(SubExpansionModBlocks.FROSTED_STONE.get(), SubExpansionModBlocks.FROSTED_DEEPSLATE.get()), List.of(Blocks.STONE, Blocks.DEEPSLATE));
		for (int index = 0; index < 3; index++) {
			ServerLevel level = cave(biomes.get(index));
			// the whole chunk changes, only where a rule's biome tag matches
			assertEquals(index < 2, place("biome_block_replacement", level, FLOOR));
			assertEquals(16 * 16 * 5, count(level, expected.get(index).get(0)));
			assertEquals(16 * 16 * 24, count(level, expected.get(index).get(1)));
		}
	}

	@Test
	void glacierRegionCarvesACaveUnderAGlacierCentreAndFillsItWithIce() {
		ServerLevel level = glacierGround();
		assertTrue(place("glacier_region", level, BlockPos.ZERO));
		assertTrue(count(level, SubExpansionModBlocks.GLACIER_ICE.get()) > 1000);
		assertTrue(count(level, Blocks.PACKED_ICE) > 0);
		assertTrue(count(level, Blocks.AIR) > 16 * 16 * 23, "carved below y 41");
	}

	@Test
	void largeIcePillarGrowsIceBetweenTheFloorAndCeilingOfAFrostedCave() {
		ServerLevel level = cave(Biomes.SNOWY_PLAINS);
		// the snowy cave is frosted first, as decoration does, and frosted rock still holds a pillar
		assertTrue(place("biome_block_replacement", level, BlockPos.ZERO));
		assertTrue(place("large_ice_pillar", level, FLOOR.above(8)));
		// an ice shell round a packed ice core, rising from the floor and hanging from the ceiling
		assertTrue(count(level, Blocks.PACKED_ICE) > 0);
		List<BlockPos> ice = where(level, state -> state.is(Blocks.ICE));
		assertTrue(ice.stream().anyMatch(pos -> pos.getY() == 2) && ice.stream().anyMatch(pos -> pos.getY() == 21));
		// no ceiling within the search range: no column
		level = cave(Biomes.SNOWY_PLAINS);
		TestGame.fill(level, new BlockPos(0, 22, 0), new BlockPos(15, 24, 15), Blocks.AIR.defaultBlockState());
		assertFalse(place("large_ice_pillar", level, FLOOR.above(8)));
	}

	@Test
	void frozenPuddleSinksWaterloggedFrostedSlabsIntoTheFloorWithIceLayersRound() {
		ServerLevel level = cave(Biomes.SNOWY_PLAINS);
		assertTrue(place("frozen_puddle", level, FLOOR));
		BlockState basin = level.getBlockState(FLOOR.below());
		assertTrue(basin.is(SubExpansionModBlocks.FROSTED_STONE_SLAB.get()) && basin.getValue(BlockStateProperties.WATERLOGGED));
		assertTrue(count(level, SubExpansionExtraBlocks.ICE_LAYER.get()) > 0);
	}

	@Test
	void frigidGeyserStandsOnAFrostedFloorAndKeepsItsSpacing() {
		ServerLevel level = cave(Biomes.SNOWY_PLAINS);
		assertTrue(place("frigid_geyser", level, FLOOR));
		List<BlockPos> geysers = where(level, state -> state.is(SubExpansionModBlocks.FRIGID_GEYSER.get()));
		assertEquals(1, geysers.size());
		assertEquals(2, geysers.get(0).getY());
		assertEquals(0, level.getBlockState(geysers.get(0)).getValue(FrigidGeyserBlock.BLOCKSTATE));
		assertTrue(level.getBlockState(geysers.get(0).below()).is(SubExpansionModBlocks.FROSTED_STONE.get()));
		// a second geyser this close is refused
		assertFalse(place("frigid_geyser", level, FLOOR));
	}

	@Test
	void stoneStripsBandTheStoneWithGraniteAndTheDeepslateWithTuff() {
		ServerLevel level = cave(Biomes.PLAINS);
		assertTrue(place("stone_strip", level, FLOOR));
		assertTrue(count(level, Blocks.GRANITE) > 0);
		assertTrue(count(level, Blocks.TUFF) > 0);
	}

	@Test
	void lavaFrostedEdgeAlwaysMeltsFrostedBlocksTouchingLavaAndByChanceUpToThreeSteps() throws Exception {
		Predicate<BlockState> melted = state -> state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE);
		ServerLevel level = lavaInFrostedStone();
		try (AutoCloseable noChance = TestGame.set(SubExpansionModConfig.COMMON.lavaMeltedEdgeTransitionMultiplier, 0.0D)) {
			assertTrue(place("lava_frosted_edge", level, ROCK));
		}
		assertEquals(6, where(level, melted).size());
		for (Direction direction : Direction.values())
			assertTrue(level.getBlockState(ROCK.relative(direction)).is(direction == Direction.DOWN ? Blocks.DEEPSLATE : Blocks.STONE));
		// a multiplier of 4 makes every chance certain: all 62 blocks one to three steps away thaw, none at four
		level = lavaInFrostedStone();
		try (AutoCloseable certain = TestGame.set(SubExpansionModConfig.COMMON.lavaMeltedEdgeTransitionMultiplier, 4.0D)) {
			assertTrue(place("lava_frosted_edge", level, ROCK));
		}
		List<BlockPos> thawed = where(level, melted);
		assertEquals(62, thawed.size());
		assertTrue(thawed.stream().allMatch(pos -> Math.abs(pos.getX() - 8) + Math.abs(pos.getY()) + Math.abs(pos.getZ() - 8) <= 3));
	}

	@Test
	void cobblestoneAndCobbledDeepslatePatchesTakeTheirOwnStoneOnly() {
		ServerLevel level = cave(Biomes.PLAINS);
		assertTrue(place("cobblestone", level, ROCK));
		assertTrue(level.getBlockState(ROCK).is(Blocks.COBBLESTONE));
		assertFalse(place("cobblestone", level, DEEP));
		assertTrue(place("cobbled_deepslate", level, DEEP));
		assertTrue(level.getBlockState(DEEP).is(Blocks.COBBLED_DEEPSLATE));
		// the stone ceiling, and the air
		assertFalse(place("cobbled_deepslate", level, FLOOR.above(21)));
		assertFalse(place("cobblestone", level, FLOOR.above(8)));
		assertFalse(place("cobbled_deepslate", level, FLOOR.above(8)));
	}

	@Test
	void puddleSitsInAirOnASturdyFloorButNotUnderOpenDesertSky() {
		ServerLevel level = cave(Biomes.PLAINS);
		assertTrue(place("puddle", level, FLOOR));
		assertTrue(level.getBlockState(FLOOR).is(SubExpansionModBlocks.PUDDLE.get()));
		// a spot that is not air keeps its block
		level.setBlock(FLOOR.offset(1, 0, 0), Blocks.COBBLESTONE.defaultBlockState(), 3);
		assertFalse(place("puddle", level, FLOOR.offset(1, 0, 0)));
		assertTrue(level.getBlockState(FLOOR.offset(1, 0, 0)).is(Blocks.COBBLESTONE));
		// nothing sturdy below
		assertFalse(place("puddle", level, FLOOR.above(8)));
		// a desert cave under its ceiling, but not on top of the ceiling under open sky
		ServerLevel desert = cave(Biomes.DESERT);
		assertTrue(place("puddle", desert, FLOOR));
		assertFalse(place("puddle", desert, new BlockPos(8, 25, 8)));
	}

	@Test
	void eachFeatureWithItsToggleOffChangesNothing() throws Exception {
		record Case(ModConfigSpec.BooleanValue toggle, String feature, Supplier<ServerLevel> level, BlockPos origin) {
		}
		SubExpansionModConfig.Common config = SubExpansionModConfig.COMMON;
		Supplier<ServerLevel> snowy = () -> cave(Biomes.SNOWY_PLAINS);
		Supplier<ServerLevel> plains = () -> cave(Biomes.PLAINS);
		for (Case off : List.of(new Case(config.enableBiomeBlockReplacement, "biome_block_replacement", snowy, FLOOR),
				new Case(config.enableGlacierRegions, "glacier_region", FeaturesTest::glacierGround, BlockPos.ZERO),
				new Case(config.enableLargeIcePillars, "large_ice_pillar", snowy, FLOOR.above(8)), new Case(config.enableFrozenPuddles, "frozen_puddle", snowy, FLOOR),
				new Case(config.enableFrigidGeyserFeatures, "frigid_geyser", snowy, FLOOR), new Case(config.enableStoneStrips, "stone_strip", plains, FLOOR),
				new Case(config.enableLavaMeltedEdges, "lava_frosted_edge", FeaturesTest::lavaInFrostedStone, ROCK),
				new Case(config.enableCobblestonePatches, "cobblestone", plains, ROCK), new Case(config.enableCobbledDeepslatePatches, "cobbled_deepslate", plains, DEEP),
				new Case(config.enableWorldgen, "puddle", plains, FLOOR))) {
			ServerLevel level = off.level().get();
			List<BlockPos> solid = where(level, state -> !state.isAir());
			List<BlockState> before = solid.stream().map(level::getBlockState).toList();
			try (AutoCloseable toggle = TestGame.set(off.toggle(), false)) {
				assertFalse(place(off.feature(), level, off.origin()), off.feature());
			}
			assertEquals(solid, where(level, state -> !state.isAir()), off.feature());
			assertEquals(before, solid.stream().map(level::getBlockState).toList(), off.feature());
		}
	}

	@Test
	void wrappedPatchesKeepToTheirBiomeSoATwoBiomeChunkGetsNoMore() {
		ServerLevel plains = cave(Biomes.PLAINS);
		// the same cave with lush caves in the air above its roof: each biome's wrapped copy of a patch runs there
		ServerLevel twoBiomes = cave(Biomes.PLAINS);
		for (int x = 0; x < 16; x += 4) {
			for (int y = 28; y < 64; y += 4) {
				for (int z = 0; z < 16; z += 4)
					twoBiomes.setBiome(new BlockPos(x, y, z), TestGame.biome(Biomes.LUSH_CAVES));
			}
		}
		plains.decorateChunk(new ChunkPos(0, 0));
		twoBiomes.decorateChunk(new ChunkPos(0, 0));
		int alone = count(plains, Blocks.COBBLESTONE) + count(plains, Blocks.COBBLED_DEEPSLATE);
		assertTrue(alone > 0);
		assertTrue(count(twoBiomes, Blocks.COBBLESTONE) + count(twoBiomes, Blocks.COBBLED_DEEPSLATE) <= alone);
	}

	@Test
	void decoratingASnowyCaveChunkPlacesTheSnowyFeaturesAndTheirToggleKeepsThemOut() throws Exception {
		ServerLevel level = cave(Biomes.SNOWY_PLAINS);
		TestGame.fill(level, ROCK, ROCK, Blocks.LAVA.defaultBlockState());
		try (AutoCloseable noEdge = TestGame.set(SubExpansionModConfig.COMMON.enableLavaMeltedEdges, false)) {
			level.decorateChunk(new ChunkPos(0, 0));
		}
		// world generation writes without placement callbacks, so only lava_frosted_edge could thaw the rock round the lava
		for (Direction direction : Direction.values())
			assertFalse(level.getBlockState(ROCK.relative(direction)).is(direction == Direction.DOWN ? Blocks.DEEPSLATE : Blocks.STONE), direction.toString());
		// biome block replacement, packed ice strips in the frosted stone and a geyser
		assertTrue(count(level, SubExpansionModBlocks.FROSTED_STONE.get()) > 1000);
		assertTrue(count(level, SubExpansionModBlocks.FROSTED_DEEPSLATE.get()) > 1000);
		assertTrue(count(level, Blocks.PACKED_ICE) > 0);
		assertEquals(1, count(level, SubExpansionModBlocks.FRIGID_GEYSER.get()));
		try (AutoCloseable off = TestGame.set(SubExpansionModConfig.COMMON.enableBiomeBlockReplacement, false)) {
			level = cave(Biomes.SNOWY_PLAINS);
			level.decorateChunk(new ChunkPos(0, 0));
		}
		assertEquals(0, count(level, SubExpansionModBlocks.FROSTED_DEEPSLATE.get()));
		assertEquals(0, count(level, Blocks.PACKED_ICE));
	}
}
