package net.mcreator.subexpansion.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TuffStalagmiteBlock extends SpeleothemBlock {
	public TuffStalagmiteBlock() {
		// Copies tuff; the tip points up, from a floor.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.TUFF), Direction.UP);
	}
}
