package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stone that melts back to plain stone beside lava, like the frosted ores, and drops no
 * experience.
 */
public class FrostedStoneBlock extends FrostedOreBlock {
	public FrostedStoneBlock() {
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE), Blocks.STONE, FrostedOreXpType.NONE);
	}
}
