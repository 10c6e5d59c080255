// Stand-in for Minecraft's Player (stubs/): a living entity that can break blocks.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class Player extends LivingEntity {
	public Player(Level level) {
		super(level);
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}

	/**
	 * The stand-in has no game modes: every player plays in survival.
	 */
	public boolean isCreative() {
		return false;
	}

	/**
	 * Breaks the block as the game does when a player mines it: the block decides through
	 * onDestroyedByPlayer, and only a harvest, with the correct tool, of a removed block drops
	 * its loot table's items into the level.
	 */
	public boolean destroyBlock(BlockPos pos) {
		BlockState state = level().getBlockState(pos);
		boolean harvest = state.getBlock().canHarvestBlock(state, level(), pos, this);
		boolean removed = state.getBlock().onDestroyedByPlayer(state, level(), pos, this, harvest, level().getFluidState(pos));
		if (removed && harvest) {
			for (ItemStack drop : LootTable.blockDrops(state))
				level().addFreshEntity(new ItemEntity(level(), pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
		}
		return removed;
	}
}
