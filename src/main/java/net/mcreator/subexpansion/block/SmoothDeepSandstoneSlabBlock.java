/*
 * Slab block with brown map colour, stone sounds and its own strength values.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class SmoothDeepSandstoneSlabBlock extends SlabBlock {
	public SmoothDeepSandstoneSlabBlock() {
		// Properties start from defaults instead of a copied block; 1.2 is hardness, 1.6 blast
		// resistance, and drops need the correct tool.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.2F, 1.6F).requiresCorrectToolForDrops().dynamicShape());
	}
}
