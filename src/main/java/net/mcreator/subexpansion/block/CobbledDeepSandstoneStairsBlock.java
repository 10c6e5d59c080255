package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CobbledDeepSandstoneStairsBlock extends StairBlock {
	public CobbledDeepSandstoneStairsBlock() {
		// Cobblestone is the base state; the properties match the cobbled deep sandstone slab.
		super(Blocks.COBBLESTONE.defaultBlockState(), BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.4F, 0.8F).requiresCorrectToolForDrops().dynamicShape());
	}
}
