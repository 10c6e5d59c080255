package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FrostedStoneSlabBlock extends SlabBlock {
	public FrostedStoneSlabBlock() {
		// Copies every stone property and marks the shape as depending on state.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).dynamicShape());
	}
}
