package net.mcreator.subexpansion.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AndesiteStalactiteBlock extends SpeleothemBlock {
	public AndesiteStalactiteBlock() {
		// Copies andesite; the tip points down, from a ceiling.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.ANDESITE), Direction.DOWN);
	}
}
