/*
 * Rewrites blocks in each column of the placed chunk to a rule's block state when the column lies
 * inside, or near the edge of, that rule's biome tag. For each column, the feature measures each
 * rule's affinity as the weighted share of 21 surface samples whose biome matches. It then adds
 * seeded 2D noise, plus a bonus when the column's own biome matches, and skips the column if no
 * rule reaches the minimum score. replaceColumn walks the non-empty sections, picks per block the
 * best rule whose Y range and targets fit, and lets shouldReplaceBlock thin replacements out with
 * 3D noise as affinity falls. All noise is hashed from the world seed and rule fields, so results
 * repeat for the same seed and config.
 */
package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class BiomeBlockReplacementFeature extends Feature<BiomeBlockReplacementConfiguration> {
	// {offsetX, offsetZ, weight} samples around a column used to blend biome borders
	private static final int[][] BIOME_BLEND_SAMPLES = {
			{0, 0, 8},
			{2, 0, 6},
			{-2, 0, 6},
			{0, 2, 6},
			{0, -2, 6},
			{2, 2, 5},
			{2, -2, 5},
			{-2, 2, 5},
			{-2, -2, 5},
			{4, 0, 4},
			{-4, 0, 4},
			{0, 4, 4},
			{0, -4, 4},
			{4, 4, 3},
			{4, -4, 3},
			{-4, 4, 3},
			{-4, -4, 3},
			{6, 0, 2},
			{-6, 0, 2},
			{0, 6, 2},
			{0, -6, 2}
	};
	/**
	 * Score a rule must reach to be used. The sample weights total 88, so a column whose center
	 * and four ±2 axis samples match has affinity 32/88 ≈ 0.364, which is just above this
	 * threshold before noise or bonus.
	 */
	private static final double MIN_BLEND_SCORE = 0.36D;
	private static final double BLEND_NOISE_SCALE = 0.18D;
	/**
	 * Blend noise lies roughly in [-1, 1], so this shifts a score by up to about ±0.14.
	 */
	private static final double BLEND_NOISE_STRENGTH = 0.14D;
	private static final double CENTER_BIOME_BONUS = 0.10D;
	/**
	 * Affinity at or below this value never replaces; the range 0.32..1.0 is stretched to 0..1 for
	 * the fade.
	 */
	private static final double EDGE_FADE_MIN_AFFINITY = 0.32D;
	private static final double BORDER_BREAKUP_SCALE_XZ = 0.16D;
	private static final double BORDER_BREAKUP_SCALE_Y = 0.11D;

	public BiomeBlockReplacementFeature() {
		super(BiomeBlockReplacementConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<BiomeBlockReplacementConfiguration> context) {
		// Returning false here reports that nothing was placed.
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableBiomeBlockReplacement)) {
			return false;
		}

		WorldGenLevel world = context.level();
		ChunkPos chunkPos = new ChunkPos(context.origin());
		ChunkAccess chunk = world.getChunk(chunkPos.x, chunkPos.z);
		BlockPos.MutableBlockPos biomePos = new BlockPos.MutableBlockPos();
		int minBuildHeight = world.getMinBuildHeight();
		int maxBuildHeight = world.getMaxBuildHeight() - 1;
		int replaced = 0;

		for (int localX = 0; localX < 16; localX++) {
			int x = chunkPos.getMinBlockX() + localX;

			for (int localZ = 0; localZ < 16; localZ++) {
				int z = chunkPos.getMinBlockZ() + localZ;
				// The surface height is used as the Y for biome lookups, so 3D biomes are sampled
				// at the surface rather than at each block's depth.
				int surfaceY = Mth.clamp(world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z), minBuildHeight, maxBuildHeight);
				ColumnRuleBlend[] ruleBlends = createRuleBlends(world, biomePos, context.config(), x, z, surfaceY, minBuildHeight, maxBuildHeight);
				// This only looks at scores, not at Y ranges or targets, so it is a cheap early
				// skip before the full-height scan.
				if (!hasApplicableBlend(ruleBlends))
					continue;

				replaced += replaceColumn(chunk, x, z, localX, localZ, minBuildHeight, maxBuildHeight, world.getSeed(), ruleBlends);
			}
		}

		// The feature counts as placed only if at least one block actually changed.
		return replaced > 0;
	}

	private static ColumnRuleBlend[] createRuleBlends(WorldGenLevel world, BlockPos.MutableBlockPos biomePos, BiomeBlockReplacementConfiguration config,
			int x, int z, int surfaceY, int minBuildHeight, int maxBuildHeight) {
		biomePos.set(x, surfaceY, z);
		// The center biome is read before the loop because sampleBiomeAffinity reuses biomePos and
		// overwrites it.
		Holder<Biome> centerBiome = world.getBiome(biomePos);
		ColumnRuleBlend[] ruleBlends = new ColumnRuleBlend[config.rules().size()];

		for (int index = 0; index < config.rules().size(); index++) {
			BiomeBlockReplacementRule rule = config.rules().get(index);
			double affinity = sampleBiomeAffinity(world, biomePos, rule, x, z, minBuildHeight, maxBuildHeight);
			double noise = sampleBlendNoise(world.getSeed(), rule, x, z);
			// Example: affinity 0.5, noise 0.4 and a matching center give 0.5 + 0.056 + 0.10 =
			// 0.656.
			double score = affinity + noise * BLEND_NOISE_STRENGTH + (centerBiome.is(rule.biomeTag()) ? CENTER_BIOME_BONUS : 0.0D);
			// Blends keep the same indexes as config.rules().
			ruleBlends[index] = new ColumnRuleBlend(rule, affinity, score);
		}

		return ruleBlends;
	}

	private static boolean hasApplicableBlend(ColumnRuleBlend[] ruleBlends) {
		for (ColumnRuleBlend ruleBlend : ruleBlends) {
			if (ruleBlend.score() >= MIN_BLEND_SCORE)
				return true;
		}
		return false;
	}

	private static int replaceColumn(ChunkAccess chunk, int worldX, int worldZ, int localX, int localZ, int minBuildHeight, int maxBuildHeight,
			long seed, ColumnRuleBlend[] ruleBlends) {
		int replaced = 0;
		int minSectionY = SectionPos.blockToSectionCoord(minBuildHeight);
		int maxSectionY = SectionPos.blockToSectionCoord(maxBuildHeight);

		for (int sectionY = minSectionY; sectionY <= maxSectionY; sectionY++) {
			int sectionIndex = chunk.getSectionIndexFromSectionY(sectionY);
			// Guards against section Y values that fall outside the chunk's section array.
			if (sectionIndex < 0 || sectionIndex >= chunk.getSectionsCount())
				continue;

			LevelChunkSection section = chunk.getSections()[sectionIndex];
			// Sections that contain only air hold no target blocks, so they are skipped without
			// reading any states.
			if (section.hasOnlyAir())
				continue;

			int sectionBaseY = SectionPos.sectionToBlockCoord(sectionY);
			for (int localY = 0; localY <= 15; localY++) {
				int worldY = sectionBaseY + localY;
				// Keeps the scan within the inclusive build range for partial sections at either
				// end.
				if (worldY < minBuildHeight || worldY > maxBuildHeight)
					continue;

				BlockState currentState = section.getBlockState(localX, localY, localZ);
				ColumnRuleBlend bestRuleBlend = selectReplacementRule(ruleBlends, currentState, worldY);
				// A block already in the rule's state is skipped so it is not counted as replaced.
				if (bestRuleBlend == null || currentState.equals(bestRuleBlend.rule().state()))
					continue;

				if (!shouldReplaceBlock(seed, bestRuleBlend, worldX, worldY, worldZ))
					continue;

				// Writes directly into the section storage, not through the level's setBlock.
				section.setBlockState(localX, localY, localZ, bestRuleBlend.rule().state(), false);
				replaced++;
			}
		}

		return replaced;
	}

	/**
	 * Returns null when no rule fits, and only a rule whose score is at least MIN_BLEND_SCORE can
	 * be chosen.
	 */
	private static ColumnRuleBlend selectReplacementRule(ColumnRuleBlend[] ruleBlends, BlockState currentState, int worldY) {
		ColumnRuleBlend bestRule = null;
		double bestScore = MIN_BLEND_SCORE;

		for (ColumnRuleBlend ruleBlend : ruleBlends) {
			BiomeBlockReplacementRule rule = ruleBlend.rule();
			// Uses < rather than <=, so a later rule with an equal score replaces the earlier one.
			if (ruleBlend.score() < bestScore)
				continue;
			if (!rule.includesY(worldY))
				continue;
			if (!rule.targets(currentState))
				continue;

			bestScore = ruleBlend.score();
			bestRule = ruleBlend;
		}

		return bestRule;
	}

	private static boolean shouldReplaceBlock(long seed, ColumnRuleBlend ruleBlend, int x, int y, int z) {
		double affinity = ruleBlend.affinity();
		// Blocks deep inside the biome are always replaced and need no noise.
		if (affinity >= 0.98D) {
			return true;
		}

		// Fade replacement out towards biome edges, broken up by noise
		double normalizedAffinity = Mth.clamp((affinity - EDGE_FADE_MIN_AFFINITY) / (1.0D - EDGE_FADE_MIN_AFFINITY), 0.0D, 1.0D);
		// Affinity at or below EDGE_FADE_MIN_AFFINITY maps to 0 and is never replaced.
		if (normalizedAffinity <= 0.0D) {
			return false;
		}

		double breakupNoise = sampleReplacementNoise(seed, ruleBlend.rule(), x, y, z);
		// Example with affinity 0.5, noise 0 and multiplier 1: normalized (0.5-0.32)/0.68 ≈ 0.265,
		// density ≈ 0.217 + 0.18 = 0.397. A config multiplier above 1 can push edges to full
		// density.
		double density = Mth.clamp((normalizedAffinity * 0.82D + 0.18D + breakupNoise * 0.18D)
				* SubExpansionModConfig.COMMON.biomeBlockReplacementDensityMultiplier.get(), 0.0D, 1.0D);
		// With the values above, a block is replaced when its mask value is ≤ 0.397. Normalized ≥
		// 0.97 corresponds to affinity from about 0.9796, just under the 0.98 shortcut.
		return normalizedAffinity >= 0.97D || density >= 0.995D || sampleReplacementMask(seed, ruleBlend.rule(), x, y, z) <= density;
	}

	private static double sampleBiomeAffinity(WorldGenLevel world, BlockPos.MutableBlockPos biomePos, BiomeBlockReplacementRule rule, int x, int z,
			int minBuildHeight, int maxBuildHeight) {
		double totalWeight = 0.0D;
		double matchedWeight = 0.0D;

		for (int[] sample : BIOME_BLEND_SAMPLES) {
			int sampleX = x + sample[0];
			int sampleZ = z + sample[1];
			// Each sample uses its own surface height, so neighbours on higher or lower ground are
			// checked at their own surface.
			int sampleY = Mth.clamp(world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, sampleX, sampleZ), minBuildHeight, maxBuildHeight);
			biomePos.set(sampleX, sampleY, sampleZ);

			double weight = sample[2];
			totalWeight += weight;
			if (world.getBiome(biomePos).is(rule.biomeTag())) {
				matchedWeight += weight;
			}
		}

		// Returns the matched share of the total weight in [0, 1]; a column is weighted 8 of 88.
		return totalWeight <= 0.0D ? 0.0D : matchedWeight / totalWeight;
	}

	private static double sampleBlendNoise(long seed, BiomeBlockReplacementRule rule, int x, int z) {
		// The salt comes from the tag id and the state, so each rule gets its own noise field;
		// rules that share both share their noise.
		long salt = mixSeed(rule.biomeTagId().hashCode(), rule.state().hashCode());
		// At scale 0.18, lattice points fall about every 5.6 blocks.
		return sampleValueNoise(seed ^ salt, x * BLEND_NOISE_SCALE, z * BLEND_NOISE_SCALE);
	}

	private static double sampleReplacementNoise(long seed, BiomeBlockReplacementRule rule, int x, int y, int z) {
		// Different salts from the blend noise keep these fields apart; the lattice spacing is
		// about 6.25 blocks horizontally and 9.1 vertically.
		long salt = mixSeed(rule.biomeTagId().hashCode() ^ 0x51a7b2c3L, rule.state().hashCode() ^ 0x2f3d4c5bL);
		return sampleValueNoise3(seed ^ salt, x * BORDER_BREAKUP_SCALE_XZ, y * BORDER_BREAKUP_SCALE_Y, z * BORDER_BREAKUP_SCALE_XZ);
	}

	private static double sampleReplacementMask(long seed, BiomeBlockReplacementRule rule, int x, int y, int z) {
		long salt = mixSeed(rule.biomeTagId().hashCode() ^ 0x17d93a4eL, rule.state().hashCode() ^ 0x68c1ef27L);
		return sampleValueNoise3(seed ^ salt, x * (BORDER_BREAKUP_SCALE_XZ * 0.7D), y * (BORDER_BREAKUP_SCALE_Y * 0.9D),
				z * (BORDER_BREAKUP_SCALE_XZ * 0.7D)) * 0.5D + 0.5D;
	}

	/**
	 * Value noise: four hashed corner values, bilinearly interpolated. The result stays between
	 * the corner values.
	 */
	private static double sampleValueNoise(long seed, double x, double z) {
		int x0 = Mth.floor(x);
		int z0 = Mth.floor(z);
		double tx = x - x0;
		double tz = z - z0;
		// Smoothstep (3t² − 2t³) flattens the weights at cell edges so slopes join smoothly
		// between cells.
		double sx = tx * tx * (3.0D - 2.0D * tx);
		double sz = tz * tz * (3.0D - 2.0D * tz);

		double v00 = latticeValue(seed, x0, z0);
		double v10 = latticeValue(seed, x0 + 1, z0);
		double v01 = latticeValue(seed, x0, z0 + 1);
		double v11 = latticeValue(seed, x0 + 1, z0 + 1);

		return Mth.lerp(sz, Mth.lerp(sx, v00, v10), Mth.lerp(sx, v01, v11));
	}

	/**
	 * The 3D version of sampleValueNoise: it blends along X, then Y, then Z over the eight corners
	 * of the cell.
	 */
	private static double sampleValueNoise3(long seed, double x, double y, double z) {
		int x0 = Mth.floor(x);
		int y0 = Mth.floor(y);
		int z0 = Mth.floor(z);
		double tx = x - x0;
		double ty = y - y0;
		double tz = z - z0;
		double sx = tx * tx * (3.0D - 2.0D * tx);
		double sy = ty * ty * (3.0D - 2.0D * ty);
		double sz = tz * tz * (3.0D - 2.0D * tz);

		double x00 = Mth.lerp(sx, latticeValue(seed, x0, y0, z0), latticeValue(seed, x0 + 1, y0, z0));
		double x10 = Mth.lerp(sx, latticeValue(seed, x0, y0 + 1, z0), latticeValue(seed, x0 + 1, y0 + 1, z0));
		double x01 = Mth.lerp(sx, latticeValue(seed, x0, y0, z0 + 1), latticeValue(seed, x0 + 1, y0, z0 + 1));
		double x11 = Mth.lerp(sx, latticeValue(seed, x0, y0 + 1, z0 + 1), latticeValue(seed, x0 + 1, y0 + 1, z0 + 1));
		double yBlend0 = Mth.lerp(sy, x00, x10);
		double yBlend1 = Mth.lerp(sy, x01, x11);
		return Mth.lerp(sz, yBlend0, yBlend1);
	}

	// Hashes a lattice point to a value in [-1, 1)
	private static double latticeValue(long seed, int x, int z) {
		long mixed = seed;
		mixed ^= x * 341873128712L;
		mixed ^= z * 132897987541L;
		mixed = mixSeed(mixed, mixed >>> 32);
		// The shift keeps the top 53 bits of the mixed hash, which are scaled to a fraction and
		// then mapped to the signed range.
		return (mixed >>> 11) * 1.1102230246251565E-16D * 2.0D - 1.0D;
	}

	/**
	 * Uses the same scheme as the 2D lattice with a third coordinate multiplier, so Y changes the
	 * hash independently.
	 */
	private static double latticeValue(long seed, int x, int y, int z) {
		long mixed = seed;
		mixed ^= x * 341873128712L;
		mixed ^= y * 132897987541L;
		mixed ^= z * 42317861L;
		mixed = mixSeed(mixed, mixed >>> 32);
		return (mixed >>> 11) * 1.1102230246251565E-16D * 2.0D - 1.0D;
	}

	/**
	 * Combines the two inputs, then runs three xor-shift and multiply rounds so each input bit
	 * spreads across the result.
	 */
	private static long mixSeed(long first, long second) {
		long mixed = first ^ second ^ 0x9e3779b97f4a7c15L;
		mixed ^= mixed >>> 33;
		mixed *= -49064778989728563L;
		mixed ^= mixed >>> 33;
		mixed *= -4265267296055464877L;
		mixed ^= mixed >>> 33;
		return mixed;
	}

	/**
	 * Per-column result for one rule: the raw affinity drives the edge fade, and the noisy score
	 * drives rule selection.
	 */
	private record ColumnRuleBlend(BiomeBlockReplacementRule rule, double affinity, double score) {
	}
}
