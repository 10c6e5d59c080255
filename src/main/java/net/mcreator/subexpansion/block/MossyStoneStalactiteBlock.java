package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MossyStoneStalactiteBlock extends SpeleothemBlock {
	public MossyStoneStalactiteBlock() {
		// Copies the mod's mossy stone; the tip points down, from a ceiling.
		super(BlockBehaviour.Properties.ofFullCopy(SubExpansionModBlocks.MOSSY_STONE.get()), Direction.DOWN);
	}
}
