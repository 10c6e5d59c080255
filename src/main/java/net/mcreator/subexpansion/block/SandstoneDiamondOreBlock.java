/*
 * A sandstone-set diamond ore that copies every block property of vanilla diamond ore and is fully
 * opaque to light.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SandstoneDiamondOreBlock extends Block {
	public SandstoneDiamondOreBlock() {
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_ORE));
	}

	/**
	 * Returning 15, the maximum light level, takes in all light reaching the block, so none
	 * spreads past it.
	 */
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
