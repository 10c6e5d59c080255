/*
 * Slab built from fresh properties rather than a copied block, with hardness 1.4 and blast
 * resistance 0.8.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CobbledDeepSandstoneSlabBlock extends SlabBlock {
	public CobbledDeepSandstoneSlabBlock() {
		// dynamicShape is needed because the collision shape changes with the slab's half or
		// double state.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.4F, 0.8F).requiresCorrectToolForDrops().dynamicShape());
	}

}
