package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class SmoothDeepSandstoneStairsBlock extends StairBlock {
	public SmoothDeepSandstoneStairsBlock() {
		// Smooth sandstone is the base state; the properties match the smooth deep sandstone slab.
		super(Blocks.SMOOTH_SANDSTONE.defaultBlockState(), BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.2F, 1.6F).requiresCorrectToolForDrops().dynamicShape());
	}
}
