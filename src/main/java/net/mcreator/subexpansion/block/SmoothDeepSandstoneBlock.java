/*
 * Full block built from smooth sandstone's properties, with a brown map colour, stone sounds and
 * full light blocking.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class SmoothDeepSandstoneBlock extends Block {
	public SmoothDeepSandstoneBlock() {
		// The copy is taken first, so the later mapColor and sound calls replace smooth
		// sandstone's values.
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.SMOOTH_SANDSTONE).mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE));
	}

	/**
	 * Returning 15 stops all light for every state.
	 */
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
}
