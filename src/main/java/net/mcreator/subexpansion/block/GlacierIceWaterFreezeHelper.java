/*
 * Turns water blocks on the six faces of a position into ice when both the environmental-effects
 * and glacier-ice-freezing config switches are on, and queues repeated block ticks so a caller's
 * block can recheck its surroundings later. The Level overload skips the client side and passes an
 * immutable position to the LevelAccessor overload, which tests each of the six neighbours through
 * freezeWaterAt. The class keeps no mutable state.
 */
package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class GlacierIceWaterFreezeHelper {
    /**
     * Tick delays used by scheduleWaterChecks, which queues one scheduled tick per entry, so three
     * rechecks at 1, 4 and 10 ticks.
     */
    private static final int[] WATER_RECHECK_DELAYS = {1, 4, 10};

    private GlacierIceWaterFreezeHelper() {
    }

    public static void freezeTouchingWater(Level world, BlockPos pos) {
        if (world.isClientSide() || !SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get()
                || !SubExpansionModConfig.COMMON.glacierIceFreezesAdjacentWater.get()) {
            return;
        }
        // The config is read again in the overload below, so that overload can also be called
        // directly.
        freezeTouchingWater((LevelAccessor) world, pos.immutable());
    }

    public static void freezeTouchingWater(LevelAccessor world, BlockPos pos) {
        if (!SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get()
                || !SubExpansionModConfig.COMMON.glacierIceFreezesAdjacentWater.get()) {
            return;
        }

        for (Direction direction : Direction.values()) {
            freezeWaterAt(world, pos.relative(direction));
        }
    }

    public static void scheduleWaterChecks(LevelAccessor world, BlockPos pos, Block block) {
        for (int delay : WATER_RECHECK_DELAYS) {
            world.scheduleTick(pos, block, delay);
        }
    }

    private static void freezeWaterAt(LevelAccessor world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        FluidState fluidState = state.getFluidState();
        // Both the block must be water and its fluid state non-empty before it is replaced.
        if (!state.is(Blocks.WATER) || fluidState.isEmpty()) {
            return;
        }

        // Flag 3 both sends a block update to neighbours and sends the change to clients.
        world.setBlock(pos, Blocks.ICE.defaultBlockState(), 3);
        if (world instanceof ServerLevel serverLevel) {
            // Plays the fizz sound and smoke effect at the frozen position
            serverLevel.levelEvent(1501, pos, 0);
        }
    }
}
