// Stand-in for Minecraft's BlockPlaceContext (stubs/): where and how a player places a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * clickedPos is the position the block goes to; clickedFace the face that was clicked.
 */
public record BlockPlaceContext(Level level, Player player, BlockPos clickedPos, Direction clickedFace) {
	public Level getLevel() {
		return level;
	}

	public BlockPos getClickedPos() {
		return clickedPos;
	}

	public Direction getClickedFace() {
		return clickedFace;
	}

	public Direction getHorizontalDirection() {
		return player == null ? Direction.NORTH : player.getDirection();
	}
}
