package net.mcreator.subexpansion.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;

/**
 * A frigid geyser stands only on a block whose top face is sturdy, the same floor rule the geyser
 * feature uses.
 */
public class FrigidGeyserPlacementConditionProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		BlockPos below = BlockPos.containing(x, y - 1, z);
		return world.getBlockState(below).isFaceSturdy(world, below, Direction.UP);
	}
}
