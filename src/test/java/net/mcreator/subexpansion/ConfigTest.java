/*
 * Tests the common config: loading and correcting its file, which biome modifiers and structures
 * its switches allow, chance rolls, speleothem getters, and the rewrite of legacy removal
 * sections. TestGame.start() runs once before all tests, and each test sets config values through
 * TestGame.set inside try-with-resources blocks, closing each override at the end of its block.
 * Structure checks use a RandomSource seeded with 5, so assertNoDraw can tell whether a check
 * consumed randomness. The migration tests work on files in a JUnit temporary directory.
 */
package net.mcreator.subexpansion;

import static net.mcreator.subexpansion.SubExpansionModConfig.COMMON;
import static net.mcreator.subexpansion.SubExpansionModConfig.isBiomeModifierEnabled;
import static net.mcreator.subexpansion.SubExpansionModConfig.shouldPlaceStructure;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.StandInLauncher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The common config read from its file, its rules, and the migration of legacy
 * removal sections.
 */
class ConfigTest {
	/**
	 * Passed to ConfigMigrationHelper, which takes a logger for its migration messages.
	 */
	private static final Logger LOGGER = LogManager.getLogger(ConfigTest.class);

	/**
	 * JUnit injects a new temporary directory here for each test, so the migration files of one
	 * test never reach another.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void start() {
		// The last test checks removal lists that exist only because this start-up migrated a
		// legacy file before loading it.
		TestGame.start();
	}

	/**
	 * A fresh source with the seed every check compares against.
	 */
	private static RandomSource random() {
		// Every call returns a new source with the same sequence, so its first value is what an
		// unused source yields.
		return RandomSource.create(5L);
	}

	/**
	 * Fails when something drew from the source.
	 */
	private static void assertNoDraw(RandomSource random) {
		// A source that has not been drawn from gives the same first long as a fresh one; any
		// earlier draw shifts it and the assertion fails.
		assertEquals(random().nextLong(), random.nextLong());
	}

	/**
	 * Builds the id in the sub_expansion namespace, so "ruin" is checked as sub_expansion:ruin.
	 */
	private static boolean place(RandomSource random, String path) {
		return shouldPlaceStructure(random, ResourceLocation.fromNamespaceAndPath("sub_expansion", path));
	}

	@Test
	void configFileIsReadAndWrittenBackAsNeoForgeCorrectsIt() throws Exception {
		ModContainer container = StandInLauncher.launch();
		Path file = TestGame.configFile("config_test-common.toml");
		// Writes out-of-range numbers, a quoted boolean, a number where a boolean belongs and a
		// plain string where a list belongs, so loading has values to correct.
		Files.writeString(file, String.join("\n", "[worldgen.sharedCaves.speleothemFeatures]", "densityMultiplier = 20.0", "floorSpawnChance = 0.5",
				"[worldgen.sharedCaves.stoneStrips.vanillaFeatureRemovals]", "removeTuff = \"false\"", "removeGraniteUpper = 3", "[worldgen.desertCaves.featureRemovals]",
				"features = [\" Minecraft:Ore_Tuff \", \"minecraft:ore_diorite_upper\"]", "[worldgen.snowyCaves.glacierRegions]", "regionRarity = 500",
				"[worldgen.snowyCaves.featureRemovals]", "features = \"minecraft:ore_dirt\"", "[gameplay.snowyCaves.frigidGeyserBlock]", "hearRadius = 0.2", ""));
		try {
			// Registering loads the file, so the corrected values are checked next: density 20.0
			// reads back as 8.0, rarity 500 as 128 and hear radius 0.2 as 1.0.
			container.registerConfig(ModConfig.Type.COMMON, SubExpansionModConfig.COMMON_SPEC, "config_test-common.toml");
			assertEquals(8.0D, COMMON.speleothemDensityMultiplier.get());
			assertEquals(0.5D, COMMON.floorSpeleothemSpawnChance.get());
			assertEquals(128, COMMON.glacierRegionRarity.get());
			assertEquals(1.0D, COMMON.frigidGeyserHearRadius.get());
			assertFalse(isBiomeModifierEnabled("shared_remove_vanilla_ore_tuff"));
			assertTrue(isBiomeModifierEnabled("shared_remove_vanilla_ore_granite_upper"));
			// Mixed case and spaces pass the validator; diorite is no desert default, so only it is dropped
			assertEquals(List.of(" Minecraft:Ore_Tuff "), COMMON.desertRemovalFeatures.get());
			assertTrue(isBiomeModifierEnabled("desert_remove_vanilla_ore_tuff"));
			assertFalse(isBiomeModifierEnabled("desert_remove_vanilla_ore_dirt"));
			// The plain string in the snowy list is replaced by the default list.
			assertEquals(SubExpansionModConfig.DEFAULT_SNOWY_REMOVAL_FEATURES, COMMON.snowyRemovalFeatures.get());
			String written = Files.readString(file);
			// The corrected values are also written back to the file, and the quoted "false"
			// becomes a plain boolean.
			assertTrue(written.contains("densityMultiplier = 8.0") && written.contains("regionRarity = 128") && written.contains("removeTuff = false"), written);
		} finally {
			// Registers the normal file name again, even after a failure, so later tests read the
			// usual config.
			container.registerConfig(ModConfig.Type.COMMON, SubExpansionModConfig.COMMON_SPEC, "sub_expansion-common.toml");
		}
	}

	@Test
	void biomeModifierSwitchesFollowWorldgenLiteModeTogglesAndRemovalLists() throws Exception {
		try (AutoCloseable worldgen = TestGame.set(COMMON.enableWorldgen, false)) {
			// With worldgen off, even the key "always" is disabled.
			assertFalse(isBiomeModifierEnabled("always"));
			assertFalse(isBiomeModifierEnabled("stalagmites_stalactites"));
		}
		try (AutoCloseable lite = TestGame.set(COMMON.liteMode, true)) {
			// Lite mode keeps speleothems but turns off spikes and "always".
			assertTrue(isBiomeModifierEnabled("stalagmites_stalactites"));
			assertFalse(isBiomeModifierEnabled("spikes"));
			assertFalse(isBiomeModifierEnabled("always"));
			try (AutoCloseable speleothems = TestGame.set(COMMON.enableSpeleothemFeatures, false)) {
				assertFalse(isBiomeModifierEnabled("stalagmites_stalactites"));
			}
		}
		try (AutoCloseable patches = TestGame.set(COMMON.enableCobblestonePatches, false); AutoCloseable structures = TestGame.set(COMMON.enableStructureFeatures, false)) {
			assertFalse(isBiomeModifierEnabled("cobblestone"));
			assertFalse(isBiomeModifierEnabled("fossils"));
			// Cobbled deepslate has its own toggle, so turning off cobblestone patches leaves it
			// enabled.
			assertTrue(isBiomeModifierEnabled("cobbled_deepslate"));
		}
		// Entries are matched after normalising, so " Minecraft:ORE_DIRT " enables ore_dirt and
		// "ore_gravel" with no namespace enables ore_gravel; an empty snowy list turns every snowy
		// removal off.
		try (AutoCloseable desert = TestGame.set(COMMON.desertRemovalFeatures, List.of(" Minecraft:ORE_DIRT ", "ore_gravel")); AutoCloseable snowy = TestGame.set(COMMON.snowyRemovalFeatures, List.of())) {
			assertTrue(isBiomeModifierEnabled("desert_remove_vanilla_ore_dirt"));
			assertTrue(isBiomeModifierEnabled("desert_remove_vanilla_ore_gravel"));
			assertFalse(isBiomeModifierEnabled("desert_remove_vanilla_ore_coal_lower"));
			assertFalse(isBiomeModifierEnabled("snowy_remove_vanilla_ore_dirt"));
			assertFalse(isBiomeModifierEnabled("snowy_remove_subexpansion_cobblestone"));
			// Shared toggles do not follow the lists; unknown keys are on
			assertTrue(isBiomeModifierEnabled("shared_remove_vanilla_ore_granite_upper"));
			assertTrue(isBiomeModifierEnabled("no_such_modifier"));
		}
	}

	@Test
	void structuresAreCheckedInOrderAndSwitchesDrawNothing() throws Exception {
		// The generic chance stays 0.5 for all the nested checks that follow.
		try (AutoCloseable generic = TestGame.set(COMMON.genericStructurePlacementChance, 0.5D)) {
			try (AutoCloseable worldgen = TestGame.set(COMMON.enableWorldgen, false)) {
				RandomSource random = random();
				assertFalse(place(random, "ruin"));
				// A disabled switch refuses the structure before any roll is drawn.
				assertNoDraw(random);
			}
			try (AutoCloseable structures = TestGame.set(COMMON.enableStructureFeatures, false)) {
				RandomSource random = random();
				assertFalse(place(random, "ruin"));
				assertNoDraw(random);
			}
			try (AutoCloseable lite = TestGame.set(COMMON.liteMode, true)) {
				// In lite mode med_stone is still placed, but large_ice and icicle_cluster are
				// refused.
				assertTrue(place(random(), "med_stone"));
				assertFalse(place(random(), "large_ice"));
				assertFalse(place(random(), "icicle_cluster"));
			}
		}
		try (AutoCloseable fossils = TestGame.set(COMMON.enableFossils, false)) {
			// fossil_stalagmite follows the fossil toggle; the next block shows that it ignores
			// the speleothem toggle.
			assertFalse(place(random(), "fossil_stalagmite"));
		}
		try (AutoCloseable speleothems = TestGame.set(COMMON.enableSpeleothemFeatures, false)) {
			assertTrue(place(random(), "fossil_stalagmite"));
			assertFalse(place(random(), "icicle_cluster"));
			assertTrue(place(random(), "ruin"));
		}
		try (AutoCloseable generic = TestGame.set(COMMON.genericStructurePlacementChance, 0.0D)) {
			assertFalse(place(random(), "ruin"));
			// With the generic chance at 0 a ruin is refused, but icicle_cluster is still placed
			// because it does not use that chance.
			assertTrue(place(random(), "icicle_cluster"));
		}
	}

	@Test
	void rollChanceDrawsOnlyBetweenZeroAndOne() {
		RandomSource random = random();
		// Chances of 0 and 1 are decided without drawing; NaN never passes.
		assertFalse(SubExpansionModConfig.rollChance(random, 0.0D));
		assertTrue(SubExpansionModConfig.rollChance(random, 1.0D));
		assertNoDraw(random);
		assertFalse(SubExpansionModConfig.rollChance(random(), Double.NaN));
	}

	@Test
	void speleothemGettersPickTheVariantAndClampOnlyTheChance() throws Exception {
		try (AutoCloseable chance = TestGame.set(COMMON.speleothemSpawnChance, 0.5D); AutoCloseable floor = TestGame.set(COMMON.floorSpeleothemSpawnChance, 0.4D);
				AutoCloseable density = TestGame.set(COMMON.speleothemDensityMultiplier, 2.0D); AutoCloseable ceiling = TestGame.set(COMMON.ceilingSpeleothemDensityMultiplier, 3.0D)) {
			// Floor chance is the base times the floor factor: 0.5 × 0.4 = 0.2, compared with a
			// tolerance because the product is not exact in floating point.
			assertEquals(0.2D, SubExpansionModConfig.getSpeleothemSpawnChance("floor"), 1e-9);
			assertEquals(0.5D, SubExpansionModConfig.getSpeleothemSpawnChance("CEILING"));
			// Variant names are matched case-insensitively: ceiling density is 2.0 × 3.0 = 6.0,
			// and a null variant gets the base 2.0.
			assertEquals(6.0D, SubExpansionModConfig.getSpeleothemDensityMultiplier("Ceiling"));
			assertEquals(2.0D, SubExpansionModConfig.getSpeleothemDensityMultiplier(null));
			// Ceiling speleothems stop at y 256, and every other variant at y 320.
			assertEquals(256, SubExpansionModConfig.getSpeleothemMaxY("ceiling"));
			assertEquals(320, SubExpansionModConfig.getSpeleothemMaxY("stalagmite"));
			try (AutoCloseable over = TestGame.set(COMMON.speleothemSpawnChance, 4.0D)) {
				// A chance of 4.0 is clamped to 1.0; density multipliers are not clamped.
				assertEquals(1.0D, SubExpansionModConfig.getSpeleothemSpawnChance("ceiling"));
			}
		}
	}

	@Test
	void startMigratedTheLegacyFileBeforeLoadingIt() {
		assertEquals(List.of("minecraft:ore_coal_lower"), COMMON.desertRemovalFeatures.get());
		assertEquals(List.of("sub_expansion:cobblestone"), COMMON.snowyRemovalFeatures.get());
		assertTrue(isBiomeModifierEnabled("desert_remove_vanilla_ore_coal_lower"));
		assertFalse(isBiomeModifierEnabled("desert_remove_vanilla_ore_dirt"));
	}

	@Test
	void migrationKeepsTrueKnownEntriesInDefaultOrder() throws Exception {
		Path file = dir.resolve("legacy.toml");
		Files.writeString(file, String.join("\n", "[general]", "\tenableWorldgen = true", "[worldgen.desertCaves.subExpansionRemovals]", "\tremoveCobblestonePatch = true",
				"\tremoveStoneStalagmite = false", "\tremoveUnknown = true", "[worldgen.desertCaves.vanillaFeatureRemovals]", "\tremoveTuff = true # legacy", "\tremoveDirt = TRUE",
				"\tremoveCoalLower = true", "[worldgen.snowyCaves.vanillaFeatureRemovals]", "\tremoveTuff = true", "\tremoveDioriteUpper = true", "[gameplay]"));
		ConfigMigrationHelper.migrateLegacyRemovalConfig(file, LOGGER);
		// Each legacy section is replaced by a featureRemovals section at the indentation shown,
		// listing only true known entries in default order; false and unknown entries are dropped.
		assertEquals(List.of("[general]", "\tenableWorldgen = true", "\t\t[worldgen.desertCaves.featureRemovals]",
				"\t\t\tfeatures = [\"sub_expansion:cobblestone\", \"minecraft:ore_coal_lower\", \"minecraft:ore_dirt\"]", "", "\t\t[worldgen.snowyCaves.featureRemovals]",
				"\t\t\tfeatures = [\"minecraft:ore_diorite_upper\"]", "", "[gameplay]"), Files.readAllLines(file));
	}

	@Test
	void migrationInsertsNoSecondSectionAndLeavesPlainFilesUntouched() throws Exception {
		Path file = dir.resolve("both.toml");
		// A file that already has the new section only loses its legacy section; no second
		// featureRemovals section is added.
		Files.writeString(file, "[worldgen.desertCaves.featureRemovals]\n\tfeatures = []\n[worldgen.desertCaves.vanillaFeatureRemovals]\n\tremoveDirt = true\n");
		ConfigMigrationHelper.migrateLegacyRemovalConfig(file, LOGGER);
		assertEquals(List.of("[worldgen.desertCaves.featureRemovals]", "\tfeatures = []"), Files.readAllLines(file));
		// Without a trailing newline: a rewrite would add one
		Path plain = dir.resolve("plain.toml");
		Files.writeString(plain, "[worldgen.desertCaves.featureRemovals]\n\tfeatures = []");
		ConfigMigrationHelper.migrateLegacyRemovalConfig(plain, LOGGER);
		// The file is left byte for byte, including the missing trailing newline, because nothing
		// in it needs migrating.
		assertEquals("[worldgen.desertCaves.featureRemovals]\n\tfeatures = []", Files.readString(plain));
	}
}
