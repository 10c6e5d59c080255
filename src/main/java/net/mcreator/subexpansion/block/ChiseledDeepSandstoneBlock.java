/*
 * Block that copies every property of chiseled sandstone, then overrides its map color and sound
 * type with brown terracotta and stone.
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

public class ChiseledDeepSandstoneBlock extends Block {
	public ChiseledDeepSandstoneBlock() {
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.CHISELED_SANDSTONE).mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE));
	}

	@Override
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// 15 is the full light reduction, so no light passes through in any state or position.
		return 15;
	}
}
