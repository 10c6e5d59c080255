package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MossyStoneStalagmiteBlock extends SpeleothemBlock {
	public MossyStoneStalagmiteBlock() {
		// Copies the mod's mossy stone; the tip points up, from a floor.
		super(BlockBehaviour.Properties.ofFullCopy(SubExpansionModBlocks.MOSSY_STONE.get()), Direction.UP);
	}
}
