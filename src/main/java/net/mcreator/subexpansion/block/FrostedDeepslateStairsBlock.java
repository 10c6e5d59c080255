package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FrostedDeepslateStairsBlock extends StairBlock {
	public FrostedDeepslateStairsBlock() {
		// Deepslate is the base state, and every deepslate property is copied, as for the slab.
		super(Blocks.DEEPSLATE.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).dynamicShape());
	}
}
