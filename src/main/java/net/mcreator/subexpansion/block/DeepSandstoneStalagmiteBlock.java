package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepSandstoneStalagmiteBlock extends SpeleothemBlock {
	public DeepSandstoneStalagmiteBlock() {
		// Copies the mod's deep sandstone; the tip points up, from a floor.
		super(BlockBehaviour.Properties.ofFullCopy(SubExpansionModBlocks.DEEP_SANDSTONE.get()), Direction.UP);
	}
}
