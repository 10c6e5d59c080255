/*
 * Rewrites a TOML-style config file on disk so that the old per-feature boolean removal sections
 * for desert and snowy caves become one features list per biome. The public entry point reads the
 * lines and hands them to the line pass. That pass drops each legacy section. It maps every key
 * set to true onto a feature id through the legacy tables and collects the ids per biome. It then
 * inserts a new featureRemovals section where that biome's first legacy header stood, unless the
 * file already has one. Ids are ordered by the config defaults, the file is rewritten only when
 * its lines changed, and I/O failures are logged rather than thrown.
 */
package net.mcreator.subexpansion;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Logger;

public final class ConfigMigrationHelper
{
	/**
	 * Headers are compared against trimmed lines exactly, so leading indentation is tolerated but
	 * any spacing change inside the brackets is not recognised.
	 */
	private static final String DESERT_FEATURE_REMOVALS_SECTION = "[worldgen.desertCaves.featureRemovals]";
	private static final String SNOWY_FEATURE_REMOVALS_SECTION = "[worldgen.snowyCaves.featureRemovals]";
	private static final String DESERT_SUBEXPANSION_REMOVALS_SECTION = "[worldgen.desertCaves.subExpansionRemovals]";
	private static final String DESERT_VANILLA_REMOVALS_SECTION = "[worldgen.desertCaves.vanillaFeatureRemovals]";
	private static final String SNOWY_SUBEXPANSION_REMOVALS_SECTION = "[worldgen.snowyCaves.subExpansionRemovals]";
	private static final String SNOWY_VANILLA_REMOVALS_SECTION = "[worldgen.snowyCaves.vanillaFeatureRemovals]";
	/**
	 * Maps each legacy boolean key to the feature id it removed; keys absent from the table are
	 * silently dropped during migration.
	 */
	private static final Map<String, String> LEGACY_DESERT_SUBEXPANSION_FEATURES = Map.ofEntries(
		Map.entry("removeCobblestonePatch", "sub_expansion:cobblestone"),
		Map.entry("removeCobbledDeepslatePatch", "sub_expansion:cobbled_deepslate"),
		Map.entry("removeStoneStalagmite", "sub_expansion:stone_stalagmite_feature"),
		Map.entry("removeStoneStalactite", "sub_expansion:stone_stalactite_feature"),
		Map.entry("removeDeepslateStalagmite", "sub_expansion:deepslate_stalagmite_feature"),
		Map.entry("removeDeepslateStalactite", "sub_expansion:deepslate_stalactite_feature"),
		Map.entry("removeSubExpansionRedSandstone", "sub_expansion:red_sandstone")
	);
	private static final Map<String, String> LEGACY_DESERT_VANILLA_FEATURES = Map.ofEntries(
		Map.entry("removeDirt", "minecraft:ore_dirt"),
		Map.entry("removeGravel", "minecraft:ore_gravel"),
		Map.entry("removeAndesiteUpper", "minecraft:ore_andesite_upper"),
		Map.entry("removeAndesiteLower", "minecraft:ore_andesite_lower"),
		Map.entry("removeTuff", "minecraft:ore_tuff"),
		Map.entry("removeGraniteUpper", "minecraft:ore_granite_upper"),
		Map.entry("removeGraniteLower", "minecraft:ore_granite_lower"),
		Map.entry("removeCoalUpper", "minecraft:ore_coal_upper"),
		Map.entry("removeCoalLower", "minecraft:ore_coal_lower"),
		Map.entry("removeIronUpper", "minecraft:ore_iron_upper"),
		Map.entry("removeIronMiddle", "minecraft:ore_iron_middle"),
		Map.entry("removeIronSmall", "minecraft:ore_iron_small"),
		Map.entry("removeGoldExtra", "minecraft:ore_gold_extra"),
		Map.entry("removeGold", "minecraft:ore_gold"),
		Map.entry("removeGoldLower", "minecraft:ore_gold_lower"),
		Map.entry("removeRedstone", "minecraft:ore_redstone"),
		Map.entry("removeRedstoneLower", "minecraft:ore_redstone_lower"),
		Map.entry("removeDiamond", "minecraft:ore_diamond"),
		Map.entry("removeDiamondLarge", "minecraft:ore_diamond_large"),
		Map.entry("removeDiamondBuried", "minecraft:ore_diamond_buried"),
		Map.entry("removeLapis", "minecraft:ore_lapis"),
		Map.entry("removeLapisBuried", "minecraft:ore_lapis_buried"),
		Map.entry("removeEmerald", "minecraft:ore_emerald"),
		Map.entry("removeCopper", "minecraft:ore_copper"),
		Map.entry("removeCopperLarge", "minecraft:ore_copper_large")
	);
	/**
	 * Same keys as the desert table except the red sandstone entry.
	 */
	private static final Map<String, String> LEGACY_SNOWY_SUBEXPANSION_FEATURES = Map.ofEntries(
		Map.entry("removeCobblestonePatch", "sub_expansion:cobblestone"),
		Map.entry("removeCobbledDeepslatePatch", "sub_expansion:cobbled_deepslate"),
		Map.entry("removeStoneStalagmite", "sub_expansion:stone_stalagmite_feature"),
		Map.entry("removeStoneStalactite", "sub_expansion:stone_stalactite_feature"),
		Map.entry("removeDeepslateStalagmite", "sub_expansion:deepslate_stalagmite_feature"),
		Map.entry("removeDeepslateStalactite", "sub_expansion:deepslate_stalactite_feature")
	);
	/**
	 * Differs from the desert vanilla table by having diorite entries instead of andesite and
	 * tuff.
	 */
	private static final Map<String, String> LEGACY_SNOWY_VANILLA_FEATURES = Map.ofEntries(
		Map.entry("removeDirt", "minecraft:ore_dirt"),
		Map.entry("removeGravel", "minecraft:ore_gravel"),
		Map.entry("removeDioriteUpper", "minecraft:ore_diorite_upper"),
		Map.entry("removeDioriteLower", "minecraft:ore_diorite_lower"),
		Map.entry("removeGraniteUpper", "minecraft:ore_granite_upper"),
		Map.entry("removeGraniteLower", "minecraft:ore_granite_lower"),
		Map.entry("removeCoalUpper", "minecraft:ore_coal_upper"),
		Map.entry("removeCoalLower", "minecraft:ore_coal_lower"),
		Map.entry("removeIronUpper", "minecraft:ore_iron_upper"),
		Map.entry("removeIronMiddle", "minecraft:ore_iron_middle"),
		Map.entry("removeIronSmall", "minecraft:ore_iron_small"),
		Map.entry("removeGoldExtra", "minecraft:ore_gold_extra"),
		Map.entry("removeGold", "minecraft:ore_gold"),
		Map.entry("removeGoldLower", "minecraft:ore_gold_lower"),
		Map.entry("removeRedstone", "minecraft:ore_redstone"),
		Map.entry("removeRedstoneLower", "minecraft:ore_redstone_lower"),
		Map.entry("removeDiamond", "minecraft:ore_diamond"),
		Map.entry("removeDiamondLarge", "minecraft:ore_diamond_large"),
		Map.entry("removeDiamondBuried", "minecraft:ore_diamond_buried"),
		Map.entry("removeLapis", "minecraft:ore_lapis"),
		Map.entry("removeLapisBuried", "minecraft:ore_lapis_buried"),
		Map.entry("removeEmerald", "minecraft:ore_emerald"),
		Map.entry("removeCopper", "minecraft:ore_copper"),
		Map.entry("removeCopperLarge", "minecraft:ore_copper_large")
	);

	private ConfigMigrationHelper()
	{
	}

	/**
	 * A missing path or a non-regular file such as a directory is skipped without logging.
	 */
	public static void migrateLegacyRemovalConfig(Path configPath, Logger logger)
	{
		if (!Files.isRegularFile(configPath))
			return;
		try
		{
			List<String> originalLines = Files.readAllLines(configPath, StandardCharsets.UTF_8);
			List<String> migratedLines = migrateLegacyRemovalSections(originalLines);
			// Leaves an already migrated or legacy-free file untouched, with no write and no log
			// message.
			if (migratedLines.equals(originalLines))
				return;
			// Lines are rejoined with the platform separator plus a trailing one, so the file's
			// original line endings are not kept.
			Files.writeString(configPath, String.join(System.lineSeparator(), migratedLines) + System.lineSeparator(), StandardCharsets.UTF_8);
			logger.info("Migrated legacy feature-removal config entries in {}", configPath);
		}
		catch (IOException exception)
		{
			logger.warn("Failed to migrate legacy feature-removal config entries in {}", configPath, exception);
		}
	}

	private static List<String> migrateLegacyRemovalSections(List<String> originalLines)
	{
		// Returns the very same list, which the caller's equality check then treats as unchanged.
		if (!containsLegacyRemovalSection(originalLines))
			return originalLines;
		List<String> migratedLines = new ArrayList<>();
		Set<String> desertEnabledFeatures = new LinkedHashSet<>();
		Set<String> snowyEnabledFeatures = new LinkedHashSet<>();
		boolean hasDesertFeatureRemovals = false;
		boolean hasSnowyFeatureRemovals = false;
		// Each index records where in the output the first legacy header of that biome appeared,
		// so the new section lands at that spot; -1 means none was seen.
		int desertInsertIndex = -1;
		int snowyInsertIndex = -1;
		boolean changed = false;
		int lineIndex = 0;
		while (lineIndex < originalLines.size())
		{
			String line = originalLines.get(lineIndex);
			String trimmedLine = line.trim();
			// A featureRemovals header anywhere in the file, even after the legacy sections,
			// prevents a new one from being inserted for that biome.
			if (DESERT_FEATURE_REMOVALS_SECTION.equals(trimmedLine))
				hasDesertFeatureRemovals = true;
			else if (SNOWY_FEATURE_REMOVALS_SECTION.equals(trimmedLine))
				hasSnowyFeatureRemovals = true;
			Map<String, String> legacyFeatureMap = switch (trimmedLine)
			{
				case DESERT_SUBEXPANSION_REMOVALS_SECTION -> LEGACY_DESERT_SUBEXPANSION_FEATURES;
				case DESERT_VANILLA_REMOVALS_SECTION -> LEGACY_DESERT_VANILLA_FEATURES;
				case SNOWY_SUBEXPANSION_REMOVALS_SECTION -> LEGACY_SNOWY_SUBEXPANSION_FEATURES;
				case SNOWY_VANILLA_REMOVALS_SECTION -> LEGACY_SNOWY_VANILLA_FEATURES;
				default -> null;
			};
			// Every non-legacy line, including existing featureRemovals headers and their entries,
			// is copied through unchanged.
			if (legacyFeatureMap == null)
			{
				migratedLines.add(line);
				lineIndex++;
				continue;
			}
			changed = true;
			if (DESERT_SUBEXPANSION_REMOVALS_SECTION.equals(trimmedLine) || DESERT_VANILLA_REMOVALS_SECTION.equals(trimmedLine))
			{
				if (desertInsertIndex < 0)
					desertInsertIndex = migratedLines.size();
			}
			if (SNOWY_SUBEXPANSION_REMOVALS_SECTION.equals(trimmedLine) || SNOWY_VANILLA_REMOVALS_SECTION.equals(trimmedLine))
			{
				if (snowyInsertIndex < 0)
					snowyInsertIndex = migratedLines.size();
			}
			// The legacy header itself is not copied, so the whole section, comments included,
			// disappears from the output.
			lineIndex++;
			// Consume the legacy section up to the next header, collecting entries set to true
			while (lineIndex < originalLines.size())
			{
				String entryLine = originalLines.get(lineIndex).trim();
				// Any line beginning with a bracket ends the section and is left for the outer
				// loop to handle as a header.
				if (entryLine.startsWith("["))
					break;
				if (!entryLine.isEmpty() && !entryLine.startsWith("#"))
				{
					int equalsIndex = entryLine.indexOf('=');
					// Boolean.parseBoolean ignores case, so TRUE counts, while false, other text
					// or an empty value does not; a key-less line starting with the equals sign is
					// skipped. Example: removeDirt = true has the equals sign at index 11 and the
					// value true, and its key maps to minecraft:ore_dirt.
					if (equalsIndex > 0 && Boolean.parseBoolean(entryLine.substring(equalsIndex + 1).trim()))
					{
						String featureEntry = entryLine.substring(0, equalsIndex).trim();
						String featureId = legacyFeatureMap.get(featureEntry);
						if (featureId != null)
						{
							// Both desert sections feed the same set, so an id listed twice is
							// kept once, in the order it was first seen.
							if (DESERT_SUBEXPANSION_REMOVALS_SECTION.equals(trimmedLine) || DESERT_VANILLA_REMOVALS_SECTION.equals(trimmedLine))
								desertEnabledFeatures.add(featureId);
							else
								snowyEnabledFeatures.add(featureId);
						}
					}
				}
				lineIndex++;
			}
		}
		if (!changed)
			return originalLines;
		// A biome whose legacy sections had no true entries still gets a section, holding an empty
		// features list.
		if (!hasSnowyFeatureRemovals && snowyInsertIndex >= 0)
		{
			migratedLines.addAll(snowyInsertIndex, buildFeatureRemovalSection("snowyCaves", orderedFeatures(SubExpansionModConfig.DEFAULT_SNOWY_REMOVAL_FEATURES, snowyEnabledFeatures)));
		}
		if (!hasDesertFeatureRemovals && desertInsertIndex >= 0)
		{
			migratedLines.addAll(desertInsertIndex, buildFeatureRemovalSection("desertCaves", orderedFeatures(SubExpansionModConfig.DEFAULT_DESERT_REMOVAL_FEATURES, desertEnabledFeatures)));
		}
		return migratedLines;
	}

	private static boolean containsLegacyRemovalSection(List<String> lines)
	{
		for (String line : lines)
		{
			String trimmedLine = line.trim();
			if (DESERT_SUBEXPANSION_REMOVALS_SECTION.equals(trimmedLine)
				|| DESERT_VANILLA_REMOVALS_SECTION.equals(trimmedLine)
				|| SNOWY_SUBEXPANSION_REMOVALS_SECTION.equals(trimmedLine)
				|| SNOWY_VANILLA_REMOVALS_SECTION.equals(trimmedLine))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Filters the defaults by the enabled set, so output order follows the defaults and any
	 * enabled id missing from the defaults is dropped.
	 */
	private static List<String> orderedFeatures(List<String> defaults, Set<String> enabledFeatures)
	{
		List<String> orderedFeatures = new ArrayList<>();
		for (String featureId : defaults)
		{
			if (enabledFeatures.contains(featureId))
				orderedFeatures.add(featureId);
		}
		return orderedFeatures;
	}

	/**
	 * Emits a tab-indented header, a one-line array of quoted ids and a blank separator line; ids
	 * a and b give features = ["a", "b"].
	 */
	private static List<String> buildFeatureRemovalSection(String biomeKey, List<String> features)
	{
		List<String> sectionLines = new ArrayList<>();
		sectionLines.add("\t\t[worldgen." + biomeKey + ".featureRemovals]");
		sectionLines.add("\t\t\tfeatures = [" + features.stream().map(feature -> "\"" + feature + "\"").collect(Collectors.joining(", ")) + "]");
		sectionLines.add("");
		return sectionLines;
	}
}
