package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FrostedStoneWallBlock extends WallBlock {
	public FrostedStoneWallBlock() {
		// Copies stone's properties, and forceSolidOn makes the game treat the wall as solid.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).dynamicShape().forceSolidOn());
	}
}
