package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FrostedStoneStairsBlock extends StairBlock {
	public FrostedStoneStairsBlock() {
		// Stone is the base state, and every stone property is copied, as for the slab.
		super(Blocks.STONE.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).dynamicShape());
	}
}
