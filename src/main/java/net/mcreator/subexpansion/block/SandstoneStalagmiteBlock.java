package net.mcreator.subexpansion.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SandstoneStalagmiteBlock extends SpeleothemBlock {
	public SandstoneStalagmiteBlock() {
		// Copies sandstone; the tip points up, from a floor.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.SANDSTONE), Direction.UP);
	}
}
