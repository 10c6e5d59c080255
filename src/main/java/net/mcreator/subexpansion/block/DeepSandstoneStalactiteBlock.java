package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepSandstoneStalactiteBlock extends SpeleothemBlock {
	public DeepSandstoneStalactiteBlock() {
		// Copies the mod's deep sandstone; the tip points down, from a ceiling.
		super(BlockBehaviour.Properties.ofFullCopy(SubExpansionModBlocks.DEEP_SANDSTONE.get()), Direction.DOWN);
	}
}
