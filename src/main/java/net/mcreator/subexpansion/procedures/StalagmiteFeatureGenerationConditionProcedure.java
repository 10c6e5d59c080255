/*
 * Passes a position only when some block between five and eighty blocks above it can occlude,
 * which limits placement to spots with an occluding roof somewhere in that range. The whole check
 * is one chain of seventy-six reads joined by ||, evaluated from bottom to top. The result
 * therefore comes from the lowest occluding block found, and the reads above it are skipped.
 */
package net.mcreator.subexpansion.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds no state and needs no setup; each call depends only on the block states read from the
 * world.
 */
public class StalagmiteFeatureGenerationConditionProcedure {
	/**
	 * Coordinates are floored per position by BlockPos.containing after the offset is added, so y
	 * = 40.3 with offset 5 reads block 45. x and z stay fixed, so only one vertical column is
	 * read; nothing at the position itself or beside it is consulted.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// Worked cases: from y = 40 with stone at 50, the chain reads 45 through 50, six lookups,
		// and returns true. Blocks at y+1 through y+4 are not read, so a roof four blocks up gives
		// false on its own. A column where nothing up to y+80 occludes also gives false, and that
		// case costs all seventy-six lookups, the most any call makes. A block that cannot occlude
		// counts the same as air.
		return world.getBlockState(BlockPos.containing(x, y + 5, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 6, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 7, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 8, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 9, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 10, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 11, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 12, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 13, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 14, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 15, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 16, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 17, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 18, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 19, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 20, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 21, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 22, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 23, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 24, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 25, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 26, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 27, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 28, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 29, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 30, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 31, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 32, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 33, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 34, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 35, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 36, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 37, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 38, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 39, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 40, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 41, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 42, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 43, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 44, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 45, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 46, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 47, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 48, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 49, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 50, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 51, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 52, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 53, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 54, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 55, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 56, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 57, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 58, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 59, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 60, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 61, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 62, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 63, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 64, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 65, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 66, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 67, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 68, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 69, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 70, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 71, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 72, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 73, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 74, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 75, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 76, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 77, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 78, z)).canOcclude()
				|| world.getBlockState(BlockPos.containing(x, y + 79, z)).canOcclude() || world.getBlockState(BlockPos.containing(x, y + 80, z)).canOcclude();
	}
}
