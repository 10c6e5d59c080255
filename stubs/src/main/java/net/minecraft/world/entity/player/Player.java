// Stand-in for Minecraft's Player (stubs/): a living entity that can break blocks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
	public Player(Level level) {
		super(level);
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}

	/**
	 * Breaks the block as the game does when a player mines it: the block decides through
	 * onDestroyedByPlayer.
	 */
	public boolean destroyBlock(BlockPos pos) {
		BlockState state = level().getBlockState(pos);
		return state.getBlock().onDestroyedByPlayer(state, level(), pos, this, true, level().getFluidState(pos));
	}
}
