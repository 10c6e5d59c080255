/*
 * Defines a block that copies vanilla stone's properties and reports full light blocking.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MossyStoneBlock extends Block {
	public MossyStoneBlock() {
		// ofFullCopy takes stone's hardness, sound and tool needs; only the light blocking is
		// overridden below.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE));
	}

	/**
	 * Returns 15 so light cannot pass through this block.
	 */
	@Override
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
