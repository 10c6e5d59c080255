/*
 * Decodes the mod's placement modifier and biome modifier types from JSON through their codecs,
 * then runs them on a test level or on hand-made biomes and counts the positions or features that
 * remain. Helpers build the pieces. placement and modifier decode; count runs one modifier at one
 * column, and positions chains a placed feature's whole modifier list from the origin. placed
 * looks up vanilla placed features, fresh makes an unregistered biome with borrowed tags, and
 * filtered drives the cave biome mixin handler by reflection. Config values change through
 * TestGame.set inside try-with-resources, so each reverts after its block.
 */
package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.mcreator.subexpansion.SpeleothemPlacementModifiers.DenyLocalOrSurfaceBiomeTagsPlacement;
import net.mcreator.subexpansion.mixin.MultiNoiseBiomeSourceMixin;
import net.mcreator.subexpansion.procedures.StalagmiteFeatureGenerationConditionProcedure;
import net.mcreator.subexpansion.world.biomemodifiers.WrapPlacedFeaturesBiomeModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Placement and biome modifier types, cave biome filter, stalagmite condition.
 */
class PlacementAndBiomeModifierTest {
	/**
	 * The step whose feature lists the biome modifier tests read and change.
	 */
	private static final GenerationStep.Decoration ORES = GenerationStep.Decoration.UNDERGROUND_ORES;
	private static final SubExpansionModConfig.Common CONFIG = SubExpansionModConfig.COMMON;

	@BeforeAll
	static void start() {
		TestGame.start();
	}

	@Test
	void placementTypesFilterAndCopyPositions() throws Exception {
		// Column 0 has its surface at 64 under snowy ground; column 8 is empty with snow at y 10;
		// column 12 is desert at y 10; the rest is plains.
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		// Stone at y 63 is the top block of column 0; flag 2 sets it without neighbour updates.
		level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 2);
		level.setBiome(new BlockPos(0, 64, 0), TestGame.biome(Biomes.SNOWY_PLAINS));
		level.setBiome(new BlockPos(8, 10, 0), TestGame.biome(Biomes.SNOWY_PLAINS));
		level.setBiome(new BlockPos(12, 10, 0), TestGame.biome(Biomes.DESERT));
		PlacementModifier below = placement("{type:'sub_expansion:below_surface'}");
		// With no depth given, y 60 passes and 61 fails under the surface of column 0.
		assertEquals(1, count(below, level, 0, 60));
		assertEquals(0, count(below, level, 0, 61));
		// With the floor config at 5, y 58 passes and 59 fails; min_below_surface 10 would shut
		// out both, so the flag makes the config value the depth.
		PlacementModifier floorDepth = placement("{type:'sub_expansion:below_surface',min_below_surface:10,use_speleothem_floor_config:true}");
		try (AutoCloseable depth = TestGame.set(CONFIG.floorSpeleothemMinBelowSurface, 5)) {
			assertEquals(1, count(floorDepth, level, 0, 58));
			assertEquals(0, count(floorDepth, level, 0, 59));
		}
		PlacementModifier ceilingMax = placement("{type:'sub_expansion:speleothem_max_y',variant:'ceiling'}");
		PlacementModifier floorMax = placement("{type:'sub_expansion:speleothem_max_y',variant:'floor'}");
		// The ceiling cap is 256 and the floor cap 320: each passes at its cap and fails one block
		// above it.
		assertEquals(List.of(1L, 0L, 1L, 0L), List.of(count(ceilingMax, level, 0, 256), count(ceilingMax, level, 0, 257), count(floorMax, level, 0, 320), count(floorMax, level, 0, 321)));
		PlacementModifier snowyAbove = placement("{type:'sub_expansion:surface_biome_tag',biome_tag:'c:is_snowy'}");
		// Column 0 passes at y 10, which is plains, because the biome at its surface, y 64, is
		// snowy; column 8 is snowy only at y 10 and fails.
		assertEquals(1, count(snowyAbove, level, 0, 10));
		assertEquals(0, count(snowyAbove, level, 8, 10));
		PlacementModifier deny = placement("{type:'sub_expansion:deny_local_or_surface_biome_tags',blocked_biomes:[{biome_tag:'c:is_desert',config_key:'cobblestone'},{biome_tag:'c:is_snowy'}]}");
		// Columns 0, 8, 4 and 12 in order: a snowy surface and a snowy local biome both deny,
		// plains passes, and desert is denied while its cobblestone key is on.
		assertEquals(List.of(0L, 0L, 1L, 0L), List.of(count(deny, level, 0, 10), count(deny, level, 8, 10), count(deny, level, 4, 10), count(deny, level, 12, 10)));
		try (AutoCloseable off = TestGame.set(CONFIG.enableCobblestonePatches, false)) {
			// Turning the cobblestone key off lifts only the desert entry, the one that names it;
			// the snowy entry has no key.
			assertEquals(1, count(deny, level, 12, 10));
		}
		// Density 2.5 gives 2 or 3 copies; 0, a disabled feature or a spawn chance of 0 give none.
		PlacementModifier density = placement("{type:'sub_expansion:speleothem_density',variant:'floor'}");
		try (AutoCloseable multiplier = TestGame.set(CONFIG.floorSpeleothemDensityMultiplier, 2.5)) {
			// Forty runs at 2.5 must give both 2 and 3 copies and no other count.
			assertEquals(Set.of(2L, 3L), IntStream.range(0, 40).mapToObj(i -> count(density, level, 0, 10)).collect(Collectors.toSet()));
		}
		try (AutoCloseable multiplier = TestGame.set(CONFIG.floorSpeleothemDensityMultiplier, 0.0)) {
			assertEquals(0, count(density, level, 0, 10));
		}
		try (AutoCloseable disabled = TestGame.set(CONFIG.enableSpeleothemFeatures, false)) {
			assertEquals(0, count(density, level, 0, 10));
		}
		try (AutoCloseable never = TestGame.set(CONFIG.floorSpeleothemSpawnChance, 0.0)) {
			assertEquals(0, count(density, level, 0, 10));
		}
	}

	@Test
	void biomeModifiersAddRemoveAndWrapInTheirPhases() throws Exception {
		BiomeModifier add = modifier("{type:'sub_expansion:conditional_add_features',biomes:'#c:is_snowy',step:'underground_ores',config_key:'cobblestone',"
				+ "features:['ore_dirt','ore_gravel','ore_tuff','ore_emerald']}");
		BiomeModifier remove = modifier("{type:'sub_expansion:conditional_remove_features',biomes:'#c:is_snowy',features:'ore_tuff'}");
		WrapPlacedFeaturesBiomeModifier wrap = (WrapPlacedFeaturesBiomeModifier) modifier("{type:'sub_expansion:wrap_placed_features',biomes:'#c:is_snowy',rules:["
				+ "{feature:'ore_gravel',blocked_biomes:[{biome_tag:'c:is_desert'}]},{feature:'ore_gravel',blocked_biomes:[{biome_tag:'c:is_snowy'}]}]}");
		// Listed against the phase order
		List<BiomeModifier> modifiers = List.of(wrap, remove, add);
		// Three unregistered biomes, each starting with ore_dirt: snowy tags, plains tags, and
		// snowy tags with the cobblestone key off while modifiers apply.
		Holder<Biome> snowy = fresh(Biomes.SNOWY_PLAINS);
		Holder<Biome> plains = fresh(Biomes.PLAINS);
		Holder<Biome> keyOff = fresh(Biomes.SNOWY_PLAINS);
		// ore_tuff placed in the lakes step checks that removal reaches steps other than the one
		// the add uses.
		snowy.value().getFeatures(GenerationStep.Decoration.LAKES).add(placed("ore_tuff"));
		// The list is wrap, remove, add, yet the result below shows tuff added and then removed,
		// so the order comes from the phases, not the list.
		ModifiableBiomeInfo.applyBiomeModifiers(snowy, modifiers);
		ModifiableBiomeInfo.applyBiomeModifiers(plains, modifiers);
		try (AutoCloseable off = TestGame.set(CONFIG.enableCobblestonePatches, false)) {
			ModifiableBiomeInfo.applyBiomeModifiers(keyOff, modifiers);
		}
		List<Holder<PlacedFeature>> features = snowy.value().getFeatures(ORES);
		// Snowy ends with dirt, the wrapped gravel and emerald; tuff is gone from both steps.
		assertEquals(List.of(placed("ore_dirt"), features.get(1), placed("ore_emerald")), features);
		assertTrue(snowy.value().getFeatures(GenerationStep.Decoration.LAKES).isEmpty());
		PlacedFeature gravel = features.get(1).value();
		// The wrap appends its denial as the last placement modifier.
		DenyLocalOrSurfaceBiomeTagsPlacement denial = (DenyLocalOrSurfaceBiomeTagsPlacement) gravel.placement().get(gravel.placement().size() - 1);
		// Only the first rule took: the gravel carries the desert denial, not the snowy one.
		assertEquals("c:is_desert", denial.blockedBiomes().get(0).biomeTag().toString());
		// Wrapping the wrapped holder with the second rule returns that same holder.
		assertSame(features.get(1), wrap.rules().get(1).wrap(features.get(1)));
		// Plains matches no snowy-tagged modifier, and keyOff matches but its add is skipped with
		// the key off, so both keep only ore_dirt.
		assertEquals(List.of(placed("ore_dirt")), plains.value().getFeatures(ORES));
		assertEquals(List.of(placed("ore_dirt")), keyOff.value().getFeatures(ORES));
	}

	@Test
	void desertRemovalListKeepsWrappedCoalOutOfDesertOnly() {
		// The start wrapped ore_coal_lower in every overworld biome; its desert key is on.
		PlacedFeature coal = TestGame.biome(Biomes.PLAINS).value().getFeatures(ORES).stream().map(Holder::value)
				.filter(feature -> feature.placement().stream().anyMatch(modifier -> modifier instanceof DenyLocalOrSurfaceBiomeTagsPlacement denial
						&& denial.blockedBiomes().get(0).configKey().equals("desert_remove_vanilla_ore_coal_lower")))
				.findFirst().orElseThrow();
		// Running the full placement chain from the origin gives no position in desert and one in
		// plains and snowy plains.
		assertEquals(0, positions(coal, TestGame.level(Biomes.DESERT)));
		assertEquals(1, positions(coal, TestGame.level(Biomes.PLAINS)));
		assertEquals(1, positions(coal, TestGame.level(Biomes.SNOWY_PLAINS)));
	}

	@Test
	void caveBiomeGivesWayToABlacklistedSurface() throws Exception {
		Holder<Biome> lush = TestGame.biome(Biomes.LUSH_CAVES);
		Holder<Biome> snowy = TestGame.biome(Biomes.SNOWY_TAIGA);
		Holder<Biome> dripstone = TestGame.biome(Biomes.DRIPSTONE_CAVES);
		// Lush caves give way to a snowy taiga surface and stay under plains; dripstone caves stay
		// even under snow, and a direct holder with no key stays.
		assertSame(snowy, filtered(lush, snowy));
		assertSame(lush, filtered(lush, TestGame.biome(Biomes.PLAINS)));
		assertSame(dripstone, filtered(dripstone, snowy));
		Holder<Biome> direct = Holder.direct(new Biome(0, Optional.empty()));
		assertSame(direct, filtered(direct, snowy));
	}

	@Test
	void stalagmiteNeedsAnOccludingCeilingFiveToEightyUp() {
		BlockState stone = Blocks.STONE.defaultBlockState();
		// An occluding block counts from 5 to 80 blocks up, both ends included; ice at 10 does not
		// count.
		assertTrue(ceiling(stone, 5));
		assertTrue(ceiling(stone, 80));
		assertFalse(ceiling(stone, 4));
		assertFalse(ceiling(stone, 81));
		assertFalse(ceiling(Blocks.ICE.defaultBlockState(), 10));
	}

	private static PlacementModifier placement(String json) {
		// Gson's lenient parse accepts the single-quoted, unquoted-key text used in these tests.
		return PlacementModifier.CODEC.decode(JsonParser.parseString(json));
	}

	private static BiomeModifier modifier(String json) {
		return BiomeModifier.DIRECT_CODEC.decode(JsonParser.parseString(json));
	}

	private static long count(PlacementModifier modifier, ServerLevel level, int x, int y) {
		// The generator is empty; the size of the stream is how many positions the modifier keeps
		// or makes from this one.
		return modifier.getPositions(new PlacementContext(level, Optional.empty()), level.random, new BlockPos(x, y, 0)).count();
	}

	private static long positions(PlacedFeature feature, ServerLevel level) {
		PlacementContext context = new PlacementContext(level, Optional.empty());
		// Starting at the origin, each modifier in turn maps every position to its own output, as
		// a placed feature does.
		Stream<BlockPos> positions = Stream.of(BlockPos.ZERO);
		for (PlacementModifier modifier : feature.placement())
			positions = positions.flatMap(pos -> modifier.getPositions(context, level.random, pos));
		return positions.count();
	}

	private static Holder<PlacedFeature> placed(String name) {
		return RegistryAccess.INSTANCE.<PlacedFeature>registryOrThrow(Registries.PLACED_FEATURE).getHolder(ResourceLocation.withDefaultNamespace(name)).orElseThrow();
	}

	/**
	 * A new biome registered nowhere, holding ore_dirt, that has the tags of the given biome.
	 */
	private static Holder<Biome> fresh(ResourceKey<Biome> like) {
		Biome biome = new Biome(0, Optional.empty());
		biome.getFeatures(ORES).add(placed("ore_dirt"));
		// Tag checks are answered by the named vanilla biome, while the id check and unwrapKey
		// report no key, so the biome behaves as unregistered.
		return new Holder<>() {
			@Override
			public Biome value() {
				return biome;
			}

			@Override
			public boolean is(TagKey<Biome> tag) {
				return TestGame.biome(like).is(tag);
			}

			@Override
			public boolean is(ResourceLocation id) {
				return false;
			}

			@Override
			public Optional<ResourceKey<Biome>> unwrapKey() {
				return Optional.empty();
			}
		};
	}

	/**
	 * Runs the mixin handler on what a source returns for a cave whose climate lies deeper than
	 * quart y 24, with the surface biome above.
	 */
	private static Holder<Biome> filtered(Holder<Biome> cave, Holder<Biome> surface) throws Exception {
		// The two climate points differ only in the fifth parameter: 0 for the surface, 1 for the
		// cave.
		float[] top = {0, 0, 0, 0, 0, 0};
		float[] deep = {0, 0, 0, 0, 1, 0};
		Climate.ParameterList<Holder<Biome>> parameters = new Climate.ParameterList<>(
				List.of(Pair.of(new Climate.ParameterPoint(top, top), surface), Pair.of(new Climate.ParameterPoint(deep, deep), cave)));
		// The sampler sets the fifth parameter to 1 below quart y 24, so quart y -8 picks the cave
		// and 24 or above picks the surface.
		Climate.Sampler sampler = (x, y, z) -> Climate.target(0, 0, 0, 0, y < 24 ? 1 : 0, 0);
		// The source's own answer at quart 0, -8, 0 becomes the return value the handler may keep
		// or replace.
		CallbackInfoReturnable<Holder<Biome>> cir = new CallbackInfoReturnable<>("getNoiseBiome", true, new MultiNoiseBiomeSource(parameters).getNoiseBiome(0, -8, 0, sampler));
		Method handler = MultiNoiseBiomeSourceMixin.class.getDeclaredMethod("subExpansion$filterCaveBiome", int.class, int.class, int.class, Climate.Sampler.class,
				CallbackInfoReturnable.class);
		handler.setAccessible(true);
		// The anonymous subclass supplies the parameter list the handler reads through
		// parameters().
		handler.invoke(new MultiNoiseBiomeSourceMixin() {
			@Override
			protected Climate.ParameterList<Holder<Biome>> parameters() {
				return parameters;
			}
		}, 0, -8, 0, sampler, cir);
		return cir.getReturnValue();
	}

	private static boolean ceiling(BlockState state, int height) {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		// Sets one block at the given height above the origin; the condition is then asked at 0,
		// 0, 0.
		level.setBlock(new BlockPos(0, height, 0), state, 2);
		return StalagmiteFeatureGenerationConditionProcedure.execute(level, 0, 0, 0);
	}
}
