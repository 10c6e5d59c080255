/*
 * Declares the mod's common and client config specs and exposes static helpers that the rest of
 * the mod calls to decide whether worldgen features, biome modifiers and structures should
 * generate. The static block builds each spec by passing a builder to the Common or Client
 * constructor, and that constructor lays out the TOML sections through nested push and pop calls.
 * Every static helper reads the shared COMMON holder, so its answers follow the live config
 * values. The master switch and lite mode are checked first in most helpers, and narrower toggles
 * or chances are checked after them.
 */
package net.mcreator.subexpansion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class SubExpansionModConfig {
	/**
	 * The spec is the object handed to the config system, and the matching holder below gives
	 * typed access to the same values; both come from one configure call, so they describe the
	 * same keys.
	 */
	public static final ModConfigSpec COMMON_SPEC;
	public static final Common COMMON;
	/**
	 * Kept separate from COMMON_SPEC, so client-only particle and sound settings live in their own
	 * spec and file.
	 */
	public static final ModConfigSpec CLIENT_SPEC;
	public static final Client CLIENT;

	private SubExpansionModConfig() {
	}

	/**
	 * Serves as the default list and also as the source of the allowed set built from it below, so
	 * an id added here becomes both default and valid; the first entry is used as the value for a
	 * newly added list element, so this list must not be empty.
	 */
	static final List<String> DEFAULT_DESERT_REMOVAL_FEATURES = List.of("sub_expansion:cobbled_deepslate", "sub_expansion:cobblestone", "sub_expansion:deepslate_stalactite_feature", "sub_expansion:deepslate_stalagmite_feature", "minecraft:ore_andesite_lower", "minecraft:ore_andesite_upper", "minecraft:ore_coal_lower", "minecraft:ore_coal_upper", "minecraft:ore_copper_large", "minecraft:ore_copper", "minecraft:ore_diamond_buried", "minecraft:ore_diamond_large", "minecraft:ore_diamond", "minecraft:ore_dirt", "minecraft:ore_emerald", "minecraft:ore_gold_extra", "minecraft:ore_gold_lower", "minecraft:ore_gold", "minecraft:ore_granite_lower", "minecraft:ore_granite_upper", "minecraft:ore_gravel", "minecraft:ore_iron_middle", "minecraft:ore_iron_small", "minecraft:ore_iron_upper", "minecraft:ore_lapis_buried", "minecraft:ore_lapis", "minecraft:ore_redstone_lower", "minecraft:ore_redstone", "minecraft:ore_tuff", "sub_expansion:stone_stalactite_feature", "sub_expansion:stone_stalagmite_feature", "sub_expansion:red_sandstone");
	/**
	 * Unlike the desert list, this one has the diorite ores and lacks the andesite ores, tuff and
	 * red sandstone, so each biome accepts a different set of ids.
	 */
	static final List<String> DEFAULT_SNOWY_REMOVAL_FEATURES = List.of("sub_expansion:cobbled_deepslate", "sub_expansion:cobblestone", "sub_expansion:deepslate_stalactite_feature", "sub_expansion:deepslate_stalagmite_feature", "minecraft:ore_coal_lower", "minecraft:ore_coal_upper", "minecraft:ore_copper_large", "minecraft:ore_copper", "minecraft:ore_diamond_buried", "minecraft:ore_diamond_large", "minecraft:ore_diamond", "minecraft:ore_diorite_lower", "minecraft:ore_diorite_upper", "minecraft:ore_dirt", "minecraft:ore_emerald", "minecraft:ore_gold_extra", "minecraft:ore_gold_lower", "minecraft:ore_gold", "minecraft:ore_granite_lower", "minecraft:ore_granite_upper", "minecraft:ore_gravel", "minecraft:ore_iron_middle", "minecraft:ore_iron_small", "minecraft:ore_iron_upper", "minecraft:ore_lapis_buried", "minecraft:ore_lapis", "minecraft:ore_redstone_lower", "minecraft:ore_redstone", "sub_expansion:stone_stalactite_feature", "sub_expansion:stone_stalagmite_feature");
	/**
	 * Copied into sets for constant-time membership checks in the list validator. Because the
	 * allowed set equals the defaults, users can only drop entries or re-add listed ones; any
	 * other id fails validation.
	 */
	private static final Set<String> VALID_DESERT_REMOVAL_FEATURES = Set.copyOf(DEFAULT_DESERT_REMOVAL_FEATURES);
	private static final Set<String> VALID_SNOWY_REMOVAL_FEATURES = Set.copyOf(DEFAULT_SNOWY_REMOVAL_FEATURES);
	/**
	 * Maps biome modifier keys to feature ids. The key prefix (desert_remove_ or snowy_remove_)
	 * picks which configured list is consulted, and the desert and snowy keys cover the same ids
	 * as their default lists. Map.ofEntries throws on a repeated key, which would fail class
	 * initialization.
	 */
	private static final Map<String, String> BIOME_REMOVAL_FEATURES = Map.<String, String>ofEntries(
			Map.entry("desert_remove_subexpansion_cobbled_deepslate", "sub_expansion:cobbled_deepslate"),
			Map.entry("desert_remove_subexpansion_cobblestone", "sub_expansion:cobblestone"),
			Map.entry("desert_remove_subexpansion_deepslate_stalactite", "sub_expansion:deepslate_stalactite_feature"),
			Map.entry("desert_remove_subexpansion_deepslate_stalagmite", "sub_expansion:deepslate_stalagmite_feature"),
			Map.entry("desert_remove_subexpansion_red_sandstone", "sub_expansion:red_sandstone"),
			Map.entry("desert_remove_subexpansion_stone_stalactite", "sub_expansion:stone_stalactite_feature"),
			Map.entry("desert_remove_subexpansion_stone_stalagmite", "sub_expansion:stone_stalagmite_feature"),
			Map.entry("desert_remove_vanilla_ore_andesite_lower", "minecraft:ore_andesite_lower"),
			Map.entry("desert_remove_vanilla_ore_andesite_upper", "minecraft:ore_andesite_upper"),
			Map.entry("desert_remove_vanilla_ore_coal_lower", "minecraft:ore_coal_lower"),
			Map.entry("desert_remove_vanilla_ore_coal_upper", "minecraft:ore_coal_upper"),
			Map.entry("desert_remove_vanilla_ore_copper", "minecraft:ore_copper"),
			Map.entry("desert_remove_vanilla_ore_copper_large", "minecraft:ore_copper_large"),
			Map.entry("desert_remove_vanilla_ore_diamond", "minecraft:ore_diamond"),
			Map.entry("desert_remove_vanilla_ore_diamond_buried", "minecraft:ore_diamond_buried"),
			Map.entry("desert_remove_vanilla_ore_diamond_large", "minecraft:ore_diamond_large"),
			Map.entry("desert_remove_vanilla_ore_dirt", "minecraft:ore_dirt"),
			Map.entry("desert_remove_vanilla_ore_emerald", "minecraft:ore_emerald"),
			Map.entry("desert_remove_vanilla_ore_gold", "minecraft:ore_gold"),
			Map.entry("desert_remove_vanilla_ore_gold_extra", "minecraft:ore_gold_extra"),
			Map.entry("desert_remove_vanilla_ore_gold_lower", "minecraft:ore_gold_lower"),
			Map.entry("desert_remove_vanilla_ore_granite_lower", "minecraft:ore_granite_lower"),
			Map.entry("desert_remove_vanilla_ore_granite_upper", "minecraft:ore_granite_upper"),
			Map.entry("desert_remove_vanilla_ore_gravel", "minecraft:ore_gravel"),
			Map.entry("desert_remove_vanilla_ore_iron_middle", "minecraft:ore_iron_middle"),
			Map.entry("desert_remove_vanilla_ore_iron_small", "minecraft:ore_iron_small"),
			Map.entry("desert_remove_vanilla_ore_iron_upper", "minecraft:ore_iron_upper"),
			Map.entry("desert_remove_vanilla_ore_lapis", "minecraft:ore_lapis"),
			Map.entry("desert_remove_vanilla_ore_lapis_buried", "minecraft:ore_lapis_buried"),
			Map.entry("desert_remove_vanilla_ore_redstone", "minecraft:ore_redstone"),
			Map.entry("desert_remove_vanilla_ore_redstone_lower", "minecraft:ore_redstone_lower"),
			Map.entry("desert_remove_vanilla_ore_tuff", "minecraft:ore_tuff"),
			Map.entry("snowy_remove_subexpansion_cobbled_deepslate", "sub_expansion:cobbled_deepslate"),
			Map.entry("snowy_remove_subexpansion_cobblestone", "sub_expansion:cobblestone"),
			Map.entry("snowy_remove_subexpansion_deepslate_stalactite", "sub_expansion:deepslate_stalactite_feature"),
			Map.entry("snowy_remove_subexpansion_deepslate_stalagmite", "sub_expansion:deepslate_stalagmite_feature"),
			Map.entry("snowy_remove_subexpansion_stone_stalactite", "sub_expansion:stone_stalactite_feature"),
			Map.entry("snowy_remove_subexpansion_stone_stalagmite", "sub_expansion:stone_stalagmite_feature"),
			Map.entry("snowy_remove_vanilla_ore_coal_lower", "minecraft:ore_coal_lower"),
			Map.entry("snowy_remove_vanilla_ore_coal_upper", "minecraft:ore_coal_upper"),
			Map.entry("snowy_remove_vanilla_ore_copper", "minecraft:ore_copper"),
			Map.entry("snowy_remove_vanilla_ore_copper_large", "minecraft:ore_copper_large"),
			Map.entry("snowy_remove_vanilla_ore_diamond", "minecraft:ore_diamond"),
			Map.entry("snowy_remove_vanilla_ore_diamond_buried", "minecraft:ore_diamond_buried"),
			Map.entry("snowy_remove_vanilla_ore_diamond_large", "minecraft:ore_diamond_large"),
			Map.entry("snowy_remove_vanilla_ore_diorite_lower", "minecraft:ore_diorite_lower"),
			Map.entry("snowy_remove_vanilla_ore_diorite_upper", "minecraft:ore_diorite_upper"),
			Map.entry("snowy_remove_vanilla_ore_dirt", "minecraft:ore_dirt"),
			Map.entry("snowy_remove_vanilla_ore_emerald", "minecraft:ore_emerald"),
			Map.entry("snowy_remove_vanilla_ore_gold", "minecraft:ore_gold"),
			Map.entry("snowy_remove_vanilla_ore_gold_extra", "minecraft:ore_gold_extra"),
			Map.entry("snowy_remove_vanilla_ore_gold_lower", "minecraft:ore_gold_lower"),
			Map.entry("snowy_remove_vanilla_ore_granite_lower", "minecraft:ore_granite_lower"),
			Map.entry("snowy_remove_vanilla_ore_granite_upper", "minecraft:ore_granite_upper"),
			Map.entry("snowy_remove_vanilla_ore_gravel", "minecraft:ore_gravel"),
			Map.entry("snowy_remove_vanilla_ore_iron_middle", "minecraft:ore_iron_middle"),
			Map.entry("snowy_remove_vanilla_ore_iron_small", "minecraft:ore_iron_small"),
			Map.entry("snowy_remove_vanilla_ore_iron_upper", "minecraft:ore_iron_upper"),
			Map.entry("snowy_remove_vanilla_ore_lapis", "minecraft:ore_lapis"),
			Map.entry("snowy_remove_vanilla_ore_lapis_buried", "minecraft:ore_lapis_buried"),
			Map.entry("snowy_remove_vanilla_ore_redstone", "minecraft:ore_redstone"),
			Map.entry("snowy_remove_vanilla_ore_redstone_lower", "minecraft:ore_redstone_lower")
	);

	// Must run after the feature lists above are initialized, since the specs read them.
	static {
		// configure runs the constructor with a fresh builder and then builds the spec; the left
		// half of the pair is the holder and the right half is the finished spec.
		final Pair<Common, ModConfigSpec> commonSpecPair = new ModConfigSpec.Builder().configure(Common::new);
		COMMON = commonSpecPair.getLeft();
		COMMON_SPEC = commonSpecPair.getRight();
		final Pair<Client, ModConfigSpec> clientSpecPair = new ModConfigSpec.Builder().configure(Client::new);
		CLIENT = clientSpecPair.getLeft();
		CLIENT_SPEC = clientSpecPair.getRight();
	}

	/**
	 * Turns a raw config entry into the canonical namespace:path form, or null when it is not a
	 * string or not a valid resource location. For example, " Minecraft:ORE_TUFF " becomes
	 * "minecraft:ore_tuff". A bare "ore_tuff" also parses, and takes the default minecraft
	 * namespace.
	 */
	private static String normalizeFeatureId(final Object value) {
		if (!(value instanceof String stringValue))
			return null;
		String normalized = stringValue.trim().toLowerCase(Locale.ROOT);
		ResourceLocation location = ResourceLocation.tryParse(normalized);
		return location == null ? null : location.toString();
	}

	/**
	 * Used as the per-element list validator: an entry passes only if its normalized form is in
	 * the allowed set, so case and spacing differences are accepted but unknown or malformed ids
	 * are not.
	 */
	private static boolean isAllowedFeatureId(final Object value, final Set<String> allowedValues) {
		String normalized = normalizeFeatureId(value);
		return normalized != null && allowedValues.contains(normalized);
	}

	/**
	 * Defines the "features" list under the current section. The default supplier returns a new
	 * ArrayList each time, so callers never receive the shared immutable default. An empty list is
	 * permitted, which turns off every removal for that biome.
	 */
	private static ModConfigSpec.ConfigValue<List<? extends String>> defineFeatureRemovalList(final ModConfigSpec.Builder builder, final String comment, final List<String> defaultFeatures, final Set<String> validFeatures) {
		return builder.comment(comment).defineListAllowEmpty("features", () -> new ArrayList<>(defaultFeatures), () -> defaultFeatures.get(0), value -> isAllowedFeatureId(value, validFeatures));
	}

	/**
	 * Registers a boolean under its user-facing name and also records it under the internal biome
	 * modifier key, so the lookup in isIndividualBiomeModifierToggleEnabled finds it before the
	 * removal-list logic runs.
	 */
	private static ModConfigSpec.BooleanValue defineModifierToggle(final ModConfigSpec.Builder builder, final Map<String, ModConfigSpec.BooleanValue> toggles, final String configKey, final String name, final boolean defaultValue) {
		ModConfigSpec.BooleanValue value = builder.define(name, defaultValue);
		toggles.put(configKey, value);
		return value;
	}

	/**
	 * Chances at or below 0 and at or above 1 return without drawing from the RandomSource, so
	 * only fractional chances advance the random sequence. With chance 0.25, nextDouble yields a
	 * value in [0, 1) and returns true for draws below 0.25.
	 */
	public static boolean rollChance(final RandomSource random, final double chance) {
		if (chance <= 0.0D)
			return false;
		if (chance >= 1.0D)
			return true;
		return random.nextDouble() < chance;
	}

	/**
	 * Regular features need the master switch on, lite mode off and their own toggle on; a false
	 * master switch makes the result false whatever the toggle says.
	 */
	public static boolean isRegularWorldgenFeatureEnabled(final ModConfigSpec.BooleanValue toggle) {
		return COMMON.enableWorldgen.get() && !COMMON.liteMode.get() && toggle.get();
	}

	/**
	 * Same gate as the overload above, for callers that have no per-feature toggle.
	 */
	public static boolean isRegularWorldgenFeatureEnabled() {
		return COMMON.enableWorldgen.get() && !COMMON.liteMode.get();
	}

	/**
	 * Removals use the same master and lite-mode gate as regular features, so lite mode leaves
	 * vanilla features in place.
	 */
	public static boolean areFeatureRemovalsEnabled() {
		return COMMON.enableWorldgen.get() && !COMMON.liteMode.get();
	}

	/**
	 * Any value other than "ceiling" in any case, including null, counts as a floor variant.
	 */
	private static boolean isCeilingSpeleothemVariant(final String variant) {
		return "ceiling".equalsIgnoreCase(variant);
	}

	/**
	 * Only the path is checked, so the namespace does not matter. A path containing stalagmite or
	 * stalactite matches outright. Otherwise it must start with one of the size prefixes and not
	 * end in _ice. For example, "large_stone" and "2med_x" match, "large_ice" does not, and
	 * "stalagmite_ice" matches because the substring check comes first.
	 */
	private static boolean isSpeleothemStructure(final ResourceLocation structureId) {
		String path = structureId.getPath().toLowerCase(Locale.ROOT);
		if (path.contains("stalagmite") || path.contains("stalactite"))
			return true;
		boolean matchesTemplateFamily = path.startsWith("small_") || path.startsWith("med_") || path.startsWith("large_") || path.startsWith("2small_") || path.startsWith("2med_") || path.startsWith("2large_");
		return matchesTemplateFamily && !path.endsWith("_ice");
	}

	/**
	 * Lite mode is not checked here, which is what lets speleothems keep generating when lite mode
	 * disables everything else.
	 */
	public static boolean isSpeleothemFeatureEnabled() {
		return COMMON.enableWorldgen.get() && COMMON.enableStructureFeatures.get() && COMMON.enableSpeleothemFeatures.get();
	}

	/**
	 * Multiplies the global chance by the floor or ceiling chance and clamps the result to [0, 1];
	 * with global 0.5 and ceiling 0.4 the result is 0.2.
	 */
	public static double getSpeleothemSpawnChance(final String variant) {
		double variantChance = isCeilingSpeleothemVariant(variant) ? COMMON.ceilingSpeleothemSpawnChance.get() : COMMON.floorSpeleothemSpawnChance.get();
		return Math.max(0.0D, Math.min(1.0D, COMMON.speleothemSpawnChance.get() * variantChance));
	}

	/**
	 * Multiplies the global and variant multipliers with a floor of 0 and no upper clamp; each is
	 * configured in [0, 8], so the result can reach 64, and 2.0 times 1.5 gives 3.0.
	 */
	public static double getSpeleothemDensityMultiplier(final String variant) {
		double variantMultiplier = isCeilingSpeleothemVariant(variant) ? COMMON.ceilingSpeleothemDensityMultiplier.get() : COMMON.floorSpeleothemDensityMultiplier.get();
		return Math.max(0.0D, COMMON.speleothemDensityMultiplier.get() * variantMultiplier);
	}

	/**
	 * Defaults differ by variant: floors may reach 320 and ceilings 256, and both are limited to
	 * 0..320.
	 */
	public static int getSpeleothemMaxY(final String variant) {
		return isCeilingSpeleothemVariant(variant) ? COMMON.ceilingSpeleothemMaxY.get() : COMMON.floorSpeleothemMaxY.get();
	}

	/**
	 * Has no variant argument and reads only the floor setting.
	 */
	public static int getSpeleothemMinBelowSurface() {
		return COMMON.floorSpeleothemMinBelowSurface.get();
	}

	/**
	 * Branch order decides which chance applies. In lite mode only speleothem paths can pass.
	 * Otherwise a path containing fossil uses the fossil chance, even if it also names a
	 * stalagmite. Speleothem or icicle paths use the speleothem chance, and everything else uses
	 * the generic chance. For example, "icicle_cluster" takes the speleothem branch, while
	 * "large_ice" falls through to the generic chance.
	 */
	public static boolean shouldPlaceStructure(final RandomSource random, final ResourceLocation structureId) {
		if (!COMMON.enableWorldgen.get() || !COMMON.enableStructureFeatures.get())
			return false;

		// The lowercased path is needed for the fossil and icicle substring checks;
		// isSpeleothemStructure computes its own copy.
		String path = structureId.getPath().toLowerCase(Locale.ROOT);
		boolean isSpeleothemStructure = isSpeleothemStructure(structureId);
		// Icicle paths that do not match the speleothem rules are rejected in lite mode, because
		// this branch checks only isSpeleothemStructure.
		if (COMMON.liteMode.get())
			return isSpeleothemStructure && isSpeleothemFeatureEnabled() && rollChance(random, COMMON.speleothemStructurePlacementChance.get());
		if (path.contains("fossil"))
			return COMMON.enableFossils.get() && rollChance(random, COMMON.fossilPlacementChance.get());
		if (isSpeleothemStructure || path.contains("icicle"))
			return isSpeleothemFeatureEnabled() && rollChance(random, COMMON.speleothemStructurePlacementChance.get());
		return rollChance(random, COMMON.genericStructurePlacementChance.get());
	}

	/**
	 * Holds every common value; field order has no effect, since the TOML layout comes only from
	 * the push and pop sequence in the constructor.
	 */
	public static final class Common {
		/**
		 * Filled only by defineModifierToggle in the constructor. It is keyed by internal biome
		 * modifier names such as shared_remove_vanilla_ore_tuff, not by the config names.
		 */
		private final Map<String, ModConfigSpec.BooleanValue> biomeModifierToggles = new HashMap<>();
		public final ModConfigSpec.BooleanValue enableWorldgen;
		public final ModConfigSpec.BooleanValue liteMode;
		public final ModConfigSpec.BooleanValue enableEnvironmentalEffects;
		public final ModConfigSpec.BooleanValue enableStructureFeatures;
		public final ModConfigSpec.DoubleValue genericStructurePlacementChance;
		public final ModConfigSpec.BooleanValue enableSpeleothemFeatures;
		public final ModConfigSpec.DoubleValue speleothemStructurePlacementChance;
		public final ModConfigSpec.DoubleValue speleothemSpawnChance;
		public final ModConfigSpec.DoubleValue speleothemDensityMultiplier;
		public final ModConfigSpec.DoubleValue floorSpeleothemSpawnChance;
		public final ModConfigSpec.DoubleValue ceilingSpeleothemSpawnChance;
		public final ModConfigSpec.DoubleValue floorSpeleothemDensityMultiplier;
		public final ModConfigSpec.DoubleValue ceilingSpeleothemDensityMultiplier;
		public final ModConfigSpec.IntValue floorSpeleothemMaxY;
		public final ModConfigSpec.IntValue ceilingSpeleothemMaxY;
		public final ModConfigSpec.IntValue floorSpeleothemMinBelowSurface;
		public final ModConfigSpec.BooleanValue enableBiomeBlockReplacement;
		public final ModConfigSpec.DoubleValue biomeBlockReplacementDensityMultiplier;
		public final ModConfigSpec.BooleanValue enableStoneStrips;
		public final ModConfigSpec.BooleanValue enableCobblestonePatches;
		public final ModConfigSpec.BooleanValue enableCobbledDeepslatePatches;
		public final ModConfigSpec.BooleanValue enableDesertOreFeatures;
		public final ModConfigSpec.BooleanValue enableFossils;
		public final ModConfigSpec.DoubleValue fossilPlacementChance;
		public final ModConfigSpec.BooleanValue enableSedimentFeatures;
		public final ModConfigSpec.ConfigValue<List<? extends String>> desertRemovalFeatures;
		public final ModConfigSpec.BooleanValue enableGlacierRegions;
		public final ModConfigSpec.IntValue glacierRegionRarity;
		public final ModConfigSpec.DoubleValue glacierRegionRadiusScale;
		public final ModConfigSpec.DoubleValue glacierRegionHeightScale;
		public final ModConfigSpec.BooleanValue enableLargeIcePillars;
		public final ModConfigSpec.IntValue largeIcePillarShellThickness;
		public final ModConfigSpec.DoubleValue largeIcePillarRandomHeightVariationChance;
		public final ModConfigSpec.BooleanValue enableLargeIcePillarFrozenSkeletons;
		public final ModConfigSpec.DoubleValue largeIcePillarFrozenSkeletonChance;
		public final ModConfigSpec.BooleanValue enableFrozenPuddles;
		public final ModConfigSpec.DoubleValue frozenPuddleLargeRadiusChance;
		public final ModConfigSpec.DoubleValue frozenPuddleSizeMultiplier;
		public final ModConfigSpec.DoubleValue frozenPuddleOuterRingChance;
		public final ModConfigSpec.BooleanValue enableLavaMeltedEdges;
		public final ModConfigSpec.DoubleValue lavaMeltedEdgeTransitionMultiplier;
		public final ModConfigSpec.BooleanValue enableFrigidGeyserFeatures;
		public final ModConfigSpec.IntValue frigidGeyserPlacementAttempts;
		public final ModConfigSpec.IntValue frigidGeyserSearchHorizontalRadius;
		public final ModConfigSpec.IntValue frigidGeyserSearchUp;
		public final ModConfigSpec.IntValue frigidGeyserSearchDown;
		public final ModConfigSpec.IntValue frigidGeyserMinSpacing;
		public final ModConfigSpec.BooleanValue enableFrostedOreFeatures;
		public final ModConfigSpec.BooleanValue enableIceLayerFeature;
		public final ModConfigSpec.ConfigValue<List<? extends String>> snowyRemovalFeatures;
		public final ModConfigSpec.BooleanValue glacierIceAppliesFreezing;
		public final ModConfigSpec.BooleanValue glacierIceFreezesAdjacentWater;
		public final ModConfigSpec.BooleanValue glacierIceAmbientSounds;
		public final ModConfigSpec.IntValue glacierIceAmbientSoundChance;
		public final ModConfigSpec.BooleanValue frostedBlocksMeltNearLava;
		public final ModConfigSpec.BooleanValue frigidGeyserEruptionsEnabled;
		public final ModConfigSpec.BooleanValue frigidGeyserRequiresNearbyPlayer;
		public final ModConfigSpec.DoubleValue frigidGeyserHearRadius;
		public final ModConfigSpec.IntValue frigidGeyserBurstCheckInterval;
		public final ModConfigSpec.IntValue frigidGeyserScheduledBurstChance;
		public final ModConfigSpec.IntValue frigidGeyserRandomTickBurstChance;
		public final ModConfigSpec.IntValue frigidGeyserEruptionDurationTicks;
		public final ModConfigSpec.IntValue frigidGeyserFreezeDurationTicks;
		public final ModConfigSpec.BooleanValue frigidGeyserFreezeDamageEnabled;
		public final ModConfigSpec.IntValue frigidGeyserFreezeDamageInterval;
		public final ModConfigSpec.DoubleValue frigidGeyserFreezeDamage;
		public final ModConfigSpec.IntValue frigidGeyserParticlePulseInterval;
		public final ModConfigSpec.DoubleValue frigidGeyserFreezeFieldHorizontalRadius;
		public final ModConfigSpec.DoubleValue frigidGeyserFreezeFieldVerticalRadius;

		/**
		 * Every push must be matched by a pop before the next sibling section, or later keys land
		 * in the wrong TOML table. Names like densityMultiplier, structures, featureRemovals and
		 * features are reused, but they stay distinct because their full section paths differ.
		 */
		private Common(final ModConfigSpec.Builder builder) {
			builder.push("general");
			this.enableWorldgen = builder.comment("Master switch for Sub Expansion worldgen features.").define("enableWorldgen", true);
			// In this file, lite mode is enforced by the static helpers that check it: they let
			// only speleothem generation through.
			this.liteMode = builder.comment("Disables all custom worldgen except stalagmite and stalactite generation.").define("liteMode", false);
			this.enableEnvironmentalEffects = builder.comment("Master switch for gameplay-side environmental effects such as freezing, lava transformations, and geyser eruptions.").define("enableEnvironmentalEffects", true);
			builder.pop();

			// The worldgen section stays open across the sharedCaves, desertCaves and snowyCaves
			// subsections and is closed only after the snowy feature removals.
			builder.push("worldgen");
			builder.push("sharedCaves");
			builder.push("structures");
			this.enableStructureFeatures = builder.define("enableStructureFeatures", true);
			this.genericStructurePlacementChance = builder.defineInRange("genericStructurePlacementChance", 1.0D, 0.0D, 1.0D);
			builder.pop();

			builder.push("speleothemFeatures");
			this.enableSpeleothemFeatures = builder.define("enableSpeleothemFeatures", true);
			// Reads as the speleothem structure chance in shouldPlaceStructure, separate from the
			// spawn chance below, which getSpeleothemSpawnChance combines with the floor or
			// ceiling chance.
			this.speleothemStructurePlacementChance = builder.defineInRange("structurePlacementChance", 1.0D, 0.0D, 1.0D);
			this.speleothemSpawnChance = builder.defineInRange("spawnChance", 1.0D, 0.0D, 1.0D);
			this.speleothemDensityMultiplier = builder.defineInRange("densityMultiplier", 1.0D, 0.0D, 8.0D);
			this.floorSpeleothemSpawnChance = builder.defineInRange("floorSpawnChance", 1.0D, 0.0D, 1.0D);
			this.ceilingSpeleothemSpawnChance = builder.defineInRange("ceilingSpawnChance", 1.0D, 0.0D, 1.0D);
			this.floorSpeleothemDensityMultiplier = builder.defineInRange("floorDensityMultiplier", 1.0D, 0.0D, 8.0D);
			this.ceilingSpeleothemDensityMultiplier = builder.defineInRange("ceilingDensityMultiplier", 1.0D, 0.0D, 8.0D);
			// The lower bound of 0 means negative heights cannot be configured for either variant.
			this.floorSpeleothemMaxY = builder.defineInRange("floorMaxY", 320, 0, 320);
			this.ceilingSpeleothemMaxY = builder.defineInRange("ceilingMaxY", 256, 0, 320);
			this.floorSpeleothemMinBelowSurface = builder.defineInRange("floorMinBelowSurface", 3, 0, 64);
			builder.pop();

			builder.push("biomeBlending");
			this.enableBiomeBlockReplacement = builder.define("enableBiomeBlockReplacement", true);
			this.biomeBlockReplacementDensityMultiplier = builder.defineInRange("densityMultiplier", 1.0D, 0.0D, 3.0D);
			builder.pop();

			builder.push("patches");
			this.enableCobblestonePatches = builder.define("enableCobblestonePatches", true);
			this.enableCobbledDeepslatePatches = builder.define("enableCobbledDeepslatePatches", true);
			builder.pop();

			// stoneStrips is not popped before the next push, so the vanilla removal toggles nest
			// under worldgen.sharedCaves.stoneStrips.vanillaFeatureRemovals.
			builder.push("stoneStrips");
			this.enableStoneStrips = builder.define("enableStoneStrips", true);

			builder.push("vanillaFeatureRemovals");
			// These toggles are found first by the biome modifier lookup, so their keys never
			// reach the desert or snowy list check.
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_granite_upper", "removeGraniteUpper", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_granite_lower", "removeGraniteLower", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_diorite_upper", "removeDioriteUpper", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_diorite_lower", "removeDioriteLower", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_andesite_upper", "removeAndesiteUpper", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_andesite_lower", "removeAndesiteLower", true);
			defineModifierToggle(builder, this.biomeModifierToggles, "shared_remove_vanilla_ore_tuff", "removeTuff", true);
			// Closes three levels in turn: vanillaFeatureRemovals, stoneStrips and then
			// sharedCaves, which leaves the builder back inside worldgen.
			builder.pop();
			builder.pop();
			builder.pop();

			builder.push("desertCaves");
			builder.push("ores");
			this.enableDesertOreFeatures = builder.define("enableDesertOreFeatures", true);
			builder.pop();

			builder.push("structures");
			this.enableFossils = builder.define("enableFossils", true);
			// Used only outside lite mode, where fossil paths are checked before speleothem paths.
			this.fossilPlacementChance = builder.defineInRange("fossilPlacementChance", 1.0D, 0.0D, 1.0D);
			builder.pop();

			builder.push("sediment");
			this.enableSedimentFeatures = builder.define("enableSedimentFeatures", true);
			builder.pop();

			builder.push("featureRemovals");
			// The desert list is validated against the desert defaults only, so an id that appears
			// only in the snowy list, such as a diorite ore, fails validation here.
			this.desertRemovalFeatures = defineFeatureRemovalList(builder, "Features that desert caves should block when either the local biome or the surface biome is invalid.", DEFAULT_DESERT_REMOVAL_FEATURES, VALID_DESERT_REMOVAL_FEATURES);
			builder.pop();
			// Closes desertCaves so that snowyCaves becomes a sibling under worldgen.
			builder.pop();

			builder.push("snowyCaves");
			builder.push("glacierRegions");
			this.enableGlacierRegions = builder.define("enableGlacierRegions", true);
			this.glacierRegionRarity = builder.defineInRange("regionRarity", 6, 1, 128);
			// Both glacier scales have a lower bound of 0.25, so they cannot reach zero, unlike
			// the multipliers in the sharedCaves sections.
			this.glacierRegionRadiusScale = builder.defineInRange("radiusScale", 1.0D, 0.25D, 4.0D);
			this.glacierRegionHeightScale = builder.defineInRange("heightScale", 1.0D, 0.25D, 4.0D);
			builder.pop();

			builder.push("icePillars");
			this.enableLargeIcePillars = builder.define("enableLargeIcePillars", true);
			this.largeIcePillarShellThickness = builder.defineInRange("shellThickness", 1, 1, 4);
			this.largeIcePillarRandomHeightVariationChance = builder.defineInRange("randomHeightVariationChance", 0.20D, 0.0D, 1.0D);
			this.enableLargeIcePillarFrozenSkeletons = builder.define("enableFrozenSkeletons", true);
			this.largeIcePillarFrozenSkeletonChance = builder.defineInRange("frozenSkeletonChance", 0.10D, 0.0D, 1.0D);
			builder.pop();

			builder.push("iceDetails");
			this.enableFrozenPuddles = builder.define("enableFrozenPuddles", true);
			this.frozenPuddleLargeRadiusChance = builder.defineInRange("largeRadiusChance", 0.18D, 0.0D, 1.0D);
			this.frozenPuddleSizeMultiplier = builder.defineInRange("sizeMultiplier", 1.0D, 0.25D, 3.0D);
			this.frozenPuddleOuterRingChance = builder.defineInRange("outerRingChance", 0.40D, 0.0D, 1.0D);
			this.enableFrostedOreFeatures = builder.define("enableFrostedOreFeatures", true);
			this.enableIceLayerFeature = builder.define("enableIceLayerFeature", true);
			builder.pop();

			builder.push("lavaMeltedEdges");
			this.enableLavaMeltedEdges = builder.define("enableLavaMeltedEdges", true);
			this.lavaMeltedEdgeTransitionMultiplier = builder.defineInRange("transitionChanceMultiplier", 1.0D, 0.0D, 4.0D);
			builder.pop();

			builder.push("frigidGeysers");
			this.enableFrigidGeyserFeatures = builder.define("enableFrigidGeyserFeatures", true);
			this.frigidGeyserPlacementAttempts = builder.defineInRange("placementAttempts", 18, 1, 128);
			this.frigidGeyserSearchHorizontalRadius = builder.defineInRange("searchHorizontalRadius", 4, 0, 32);
			this.frigidGeyserSearchUp = builder.defineInRange("searchUp", 6, 0, 64);
			// searchDown starts at 1, while searchUp and the horizontal radius allow 0.
			this.frigidGeyserSearchDown = builder.defineInRange("searchDown", 18, 1, 96);
			this.frigidGeyserMinSpacing = builder.defineInRange("minimumSpacing", 18, 1, 64);
			builder.pop();

			builder.push("featureRemovals");
			// Uses the same key name as the desert list; the two stay apart because they sit under
			// different featureRemovals sections.
			this.snowyRemovalFeatures = defineFeatureRemovalList(builder, "Features that snowy caves should block when either the local biome or the surface biome is invalid.", DEFAULT_SNOWY_REMOVAL_FEATURES, VALID_SNOWY_REMOVAL_FEATURES);
			builder.pop();
			builder.pop();
			// Closes featureRemovals, snowyCaves and worldgen in that order, so the gameplay
			// section starts at the top level.
			builder.pop();

			// Gameplay values are not read by any helper in this class, so their gating depends on
			// whoever reads these fields.
			builder.push("gameplay");
			builder.push("shared");
			builder.push("frostedBlocks");
			this.frostedBlocksMeltNearLava = builder.define("meltNearLava", true);
			builder.pop();
			// Pops frostedBlocks and then shared, so a new snowyCaves section opens under
			// gameplay, separate from the worldgen snowyCaves.
			builder.pop();

			builder.push("snowyCaves");
			builder.push("glacierIce");
			this.glacierIceAppliesFreezing = builder.define("appliesFreezing", true);
			this.glacierIceFreezesAdjacentWater = builder.define("freezesAdjacentWater", true);
			this.glacierIceAmbientSounds = builder.define("ambientSounds", true);
			// The lower bound of 1 keeps this value from being zero.
			this.glacierIceAmbientSoundChance = builder.defineInRange("ambientSoundChance", 4000, 1, 20000);
			builder.pop();

			builder.push("frigidGeyserBlock");
			this.frigidGeyserEruptionsEnabled = builder.define("enableEruptions", true);
			this.frigidGeyserRequiresNearbyPlayer = builder.define("requiresNearbyPlayer", true);
			this.frigidGeyserHearRadius = builder.defineInRange("hearRadius", 30.0D, 1.0D, 128.0D);
			// Integer tick counts, each bounded to at least 1.
			this.frigidGeyserBurstCheckInterval = builder.defineInRange("burstCheckIntervalTicks", 4200, 1, 24000);
			this.frigidGeyserScheduledBurstChance = builder.defineInRange("scheduledBurstChance", 12, 1, 512);
			this.frigidGeyserRandomTickBurstChance = builder.defineInRange("randomTickBurstChance", 14, 1, 512);
			this.frigidGeyserEruptionDurationTicks = builder.defineInRange("eruptionDurationTicks", 110, 1, 1200);
			this.frigidGeyserFreezeDurationTicks = builder.defineInRange("freezeDurationTicks", 200, 1, 2400);
			this.frigidGeyserFreezeDamageEnabled = builder.define("freezeDamageEnabled", true);
			this.frigidGeyserFreezeDamageInterval = builder.defineInRange("freezeDamageIntervalTicks", 40, 1, 1200);
			this.frigidGeyserFreezeDamage = builder.defineInRange("freezeDamage", 1.0D, 0.0D, 20.0D);
			this.frigidGeyserParticlePulseInterval = builder.defineInRange("particlePulseIntervalTicks", 3, 1, 100);
			// Both freeze-field radii allow 0, unlike the hear radius, which starts at 1.
			this.frigidGeyserFreezeFieldHorizontalRadius = builder.defineInRange("freezeFieldHorizontalRadius", 0.05D, 0.0D, 8.0D);
			this.frigidGeyserFreezeFieldVerticalRadius = builder.defineInRange("freezeFieldVerticalRadius", 0.6D, 0.0D, 16.0D);
			builder.pop();
			builder.pop();
			// Closes frigidGeyserBlock, snowyCaves and gameplay, so every push in this constructor
			// is balanced.
			builder.pop();
		}

		/**
		 * Resolves a key in three steps: an explicit toggle wins; an unmapped key counts as
		 * enabled; a mapped removal is enabled only when removals are on and its feature id
		 * appears in the matching biome list. For example, "desert_remove_vanilla_ore_tuff" maps
		 * to "minecraft:ore_tuff" and is on only if the desert list still holds that id.
		 */
		private boolean isIndividualBiomeModifierToggleEnabled(final String key) {
			ModConfigSpec.BooleanValue value = this.biomeModifierToggles.get(key);
			if (value != null)
				return value.get();

			String featureId = BIOME_REMOVAL_FEATURES.get(key);
			if (featureId == null)
				return true;
			// Checked before the list scan, so a key that is still listed reports false while
			// worldgen is off or lite mode is on.
			if (!areFeatureRemovalsEnabled())
				return false;

			if (key.startsWith("desert_remove_"))
				return isConfiguredRemovalEnabled(this.desertRemovalFeatures, featureId);
			if (key.startsWith("snowy_remove_"))
				return isConfiguredRemovalEnabled(this.snowyRemovalFeatures, featureId);
			return true;
		}

		/**
		 * Scans the list linearly and normalizes each stored entry, so "ORE_TUFF" in the file
		 * matches "minecraft:ore_tuff". An empty list returns false, which disables that removal.
		 */
		private boolean isConfiguredRemovalEnabled(final ModConfigSpec.ConfigValue<List<? extends String>> configuredFeatures, final String featureId) {
			for (String configuredFeature : configuredFeatures.get()) {
				if (featureId.equals(normalizeFeatureId(configuredFeature)))
					return true;
			}
			return false;
		}
	}

	/**
	 * The master switch is checked first and lite mode second, so neither of them can be
	 * overridden by a specific toggle below.
	 */
	public static boolean isBiomeModifierEnabled(final String key) {
		if (!COMMON.enableWorldgen.get())
			return false;
		if (COMMON.liteMode.get())
			return "stalagmites_stalactites".equals(key) && isSpeleothemFeatureEnabled();

		return switch (key) {
			// A key that must always apply while worldgen is on and lite mode is off.
			case "always" -> true;
			case "cobblestone" -> COMMON.enableCobblestonePatches.get();
			case "cobbled_deepslate" -> COMMON.enableCobbledDeepslatePatches.get();
			case "stone_strip" -> COMMON.enableStoneStrips.get();
			case "biome_block_replacements" -> COMMON.enableBiomeBlockReplacement.get();
			case "lava_frosted_edges" -> COMMON.enableLavaMeltedEdges.get();
			case "stalagmites_stalactites" -> isSpeleothemFeatureEnabled();
			case "spikes" -> isSpeleothemFeatureEnabled();
			// Fossils need the structure switch as well as their own, which matches the structure
			// path in shouldPlaceStructure.
			case "fossils" -> COMMON.enableStructureFeatures.get() && COMMON.enableFossils.get();
			case "desert_ores" -> COMMON.enableDesertOreFeatures.get();
			case "sediment_features" -> COMMON.enableSedimentFeatures.get();
			case "glacier_region" -> COMMON.enableGlacierRegions.get();
			case "large_ice_pillar" -> COMMON.enableLargeIcePillars.get();
			case "frozen_puddle" -> COMMON.enableFrozenPuddles.get();
			case "frigid_geyser" -> COMMON.enableFrigidGeyserFeatures.get();
			case "frosted_ores" -> COMMON.enableFrostedOreFeatures.get();
			case "ice_layer" -> COMMON.enableIceLayerFeature.get();
			// Keys not named here, such as the shared, desert and snowy removal keys, go through
			// the per-key lookup; an unknown key yields true there.
			default -> COMMON.isIndividualBiomeModifierToggleEnabled(key);
		};
	}

	/**
	 * Client-only values for ambient particles and the geyser loop sound. No helper here wraps
	 * them, so callers read the fields directly from CLIENT.
	 */
	public static final class Client {
		public final ModConfigSpec.BooleanValue enableSnowyUndergroundChill;
		public final ModConfigSpec.DoubleValue snowyUndergroundChillDensity;
		public final ModConfigSpec.IntValue snowyUndergroundChillMinBelowSurface;
		public final ModConfigSpec.DoubleValue snowyUndergroundChillHorizontalRadius;
		public final ModConfigSpec.DoubleValue snowyUndergroundChillVerticalRadius;
		public final ModConfigSpec.BooleanValue enableFrigidGeyserLoopSound;
		public final ModConfigSpec.IntValue frigidGeyserLoopScanInterval;
		public final ModConfigSpec.IntValue frigidGeyserLoopHorizontalRadius;
		public final ModConfigSpec.IntValue frigidGeyserLoopVerticalRadius;
		public final ModConfigSpec.DoubleValue frigidGeyserLoopStartDistance;
		public final ModConfigSpec.DoubleValue frigidGeyserParticleSizeMultiplier;
		public final ModConfigSpec.DoubleValue frigidGeyserParticleLifetimeMultiplier;

		/**
		 * The geyser particle multipliers are defined under ambientParticles, not under
		 * ambientSound. All multipliers here have a lower bound of 0.1, so they cannot reach zero.
		 */
		private Client(final ModConfigSpec.Builder builder) {
			builder.push("ambientParticles");
			this.enableSnowyUndergroundChill = builder.define("enableSnowyUndergroundChill", true);
			this.snowyUndergroundChillDensity = builder.defineInRange("snowyUndergroundChillDensity", 1.0D, 0.0D, 32.0D);
			this.snowyUndergroundChillMinBelowSurface = builder.defineInRange("snowyUndergroundChillMinBelowSurface", 4, 0, 64);
			this.snowyUndergroundChillHorizontalRadius = builder.defineInRange("snowyUndergroundChillHorizontalRadius", 24.0D, 1.0D, 128.0D);
			this.snowyUndergroundChillVerticalRadius = builder.defineInRange("snowyUndergroundChillVerticalRadius", 12.0D, 1.0D, 64.0D);
			this.frigidGeyserParticleSizeMultiplier = builder.defineInRange("frigidGeyserParticleSizeMultiplier", 1.0D, 0.1D, 5.0D);
			this.frigidGeyserParticleLifetimeMultiplier = builder.defineInRange("frigidGeyserParticleLifetimeMultiplier", 1.0D, 0.1D, 5.0D);
			builder.pop();
			builder.push("ambientSound");
			this.enableFrigidGeyserLoopSound = builder.define("enableFrigidGeyserLoopSound", true);
			// The scan interval has a lower bound of 1, so it cannot be zero.
			this.frigidGeyserLoopScanInterval = builder.defineInRange("frigidGeyserLoopScanInterval", 20, 1, 200);
			this.frigidGeyserLoopHorizontalRadius = builder.defineInRange("frigidGeyserLoopHorizontalRadius", 6, 1, 64);
			this.frigidGeyserLoopVerticalRadius = builder.defineInRange("frigidGeyserLoopVerticalRadius", 6, 1, 64);
			// The start distance has its own range of 1 to 64, independent of the integer scan
			// radii above.
			this.frigidGeyserLoopStartDistance = builder.defineInRange("frigidGeyserLoopStartDistance", 6.0D, 1.0D, 64.0D);
			builder.pop();
		}
	}
}
