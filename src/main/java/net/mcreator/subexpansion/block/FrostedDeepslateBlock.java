package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Deepslate that melts back to plain deepslate beside lava, like the frosted ores, and drops no
 * experience.
 */
public class FrostedDeepslateBlock extends FrostedOreBlock {
	public FrostedDeepslateBlock() {
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE), Blocks.DEEPSLATE, FrostedOreXpType.NONE);
	}
}
