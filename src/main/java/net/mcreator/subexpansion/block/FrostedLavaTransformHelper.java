package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class FrostedLavaTransformHelper {
    /**
     * Each entry asks for one more tick of the block, at 1, 4 and 10 ticks out.
     */
    private static final int[] LAVA_RECHECK_DELAYS = {1, 4, 10};

    private FrostedLavaTransformHelper() {
    }

    /**
     * Replaces the block at pos with the default state of its fallback block when lava touches it.
     * Client calls return here, so only the server changes blocks.
     */
    public static void transformIfTouchingLava(LevelAccessor world, BlockPos pos, Block fallbackBlock) {
        if (!shouldMelt(world, pos)) {
            return;
        }

        // Flag 3 updates the neighbours and sends the change to clients.
        world.setBlock(pos, fallbackBlock.defaultBlockState(), 3);
    }

    /**
     * For callers that must return a state instead of setting one, such as updateShape: the
     * fallback's default state when lava touches pos, otherwise the given state unchanged.
     */
    public static BlockState replacementIfTouchingLava(LevelAccessor world, BlockPos pos, BlockState state, Block fallbackBlock) {
        if (!shouldMelt(world, pos)) {
            return state;
        }
        return fallbackBlock.defaultBlockState();
    }

    public static void scheduleLavaChecks(LevelAccessor world, BlockPos pos, Block block) {
        if (world.isClientSide()) {
            return;
        }
        for (int delay : LAVA_RECHECK_DELAYS) {
            world.scheduleTick(pos, block, delay);
        }
    }

    private static boolean shouldMelt(LevelAccessor world, BlockPos pos) {
        if (world.isClientSide() || !SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get()
                || !SubExpansionModConfig.COMMON.frostedBlocksMeltNearLava.get()) {
            return false;
        }

        // All six faces count, including above and below, and both source and flowing lava.
        for (Direction direction : Direction.values()) {
            FluidState fluidState = world.getBlockState(pos.relative(direction)).getFluidState();
            if (fluidState.is(Fluids.LAVA) || fluidState.is(Fluids.FLOWING_LAVA)) {
                return true;
            }
        }
        return false;
    }
}
