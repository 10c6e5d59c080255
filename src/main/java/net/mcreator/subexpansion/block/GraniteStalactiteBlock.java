package net.mcreator.subexpansion.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GraniteStalactiteBlock extends SpeleothemBlock {
	public GraniteStalactiteBlock() {
		// Copies granite; the tip points down, from a ceiling.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.GRANITE), Direction.DOWN);
	}
}
