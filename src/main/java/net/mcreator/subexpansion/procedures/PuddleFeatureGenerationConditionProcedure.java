/*
 * Gates placement at a position. The check fails when a config switch is off. It also fails in the
 * desert biome when no block from two to sixty-four blocks above can occlude, and it passes
 * everywhere else. The checks run in order and stop early through short-circuit evaluation, so
 * most calls read only one or two values.
 */
package net.mcreator.subexpansion.procedures;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds no state; each call depends only on the world it is given and the config switch.
 */
public class PuddleFeatureGenerationConditionProcedure {
	/**
	 * Each position is built with BlockPos.containing, which adds the offset and then floors, so y
	 * = 70.9 with offset 2 reads block 72 and x = -0.5 reads block -1.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// The config switch is tested before any world access, so when it is off no biome or block
		// lookup happens at all. Only the biome whose id is minecraft:desert matches; no tag or
		// other biome is consulted.
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled())
			return false;
		// no puddles in a desert when nothing above blocks the sky
		if (world.getBiome(BlockPos.containing(x, y, z)).is(ResourceLocation.withDefaultNamespace("desert"))
				&& !world.getBlockState(BlockPos.containing(x, y + 2, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 3, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 4, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 5, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 6, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 7, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 8, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 9, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 10, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 11, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 12, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 13, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 14, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 15, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 16, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 17, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 18, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 19, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 20, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 21, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 22, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 23, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 24, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 25, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 26, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 27, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 28, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 29, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 30, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 31, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 32, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 33, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 34, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 35, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 36, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 37, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 38, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 39, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 40, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 41, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 42, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 43, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 44, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 45, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 46, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 47, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 48, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 49, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 50, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 51, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 52, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 53, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 54, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 55, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 56, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 57, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 58, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 59, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 60, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 61, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 62, z)).canOcclude() && !world.getBlockState(BlockPos.containing(x, y + 63, z)).canOcclude()
				&& !world.getBlockState(BlockPos.containing(x, y + 64, z)).canOcclude())
			return false;
		// Reached when the biome is not the desert, or when any block from y+2 through y+64 can
		// occlude. The scan stops at the lowest such block, so a stone block at y+10 ends it after
		// nine reads. The block at y+1 is never read, so a single occluding block directly above
		// still counts as open sky. Only canOcclude is tested, so a block that does not occlude
		// counts the same as air.
		return true;
	}
}
