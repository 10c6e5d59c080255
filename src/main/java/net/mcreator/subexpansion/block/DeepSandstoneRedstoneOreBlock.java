package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DeepSandstoneRedstoneOreBlock extends Block {
	public DeepSandstoneRedstoneOreBlock() {
		// The copied light function reads the vanilla ore's lit property, which this block lacks,
		// so it gives no light instead.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_REDSTONE_ORE).lightLevel(s -> 0));
	}

	/**
	 * Returns 15 so the block fully stops light passing through, whatever the copied ore
	 * properties say.
	 */
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
