/*
 * Wall with hardness 1.2 and blast resistance 1.6; forceSolidOn keeps it counted as solid although
 * its shape is partial.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class DeepSandstoneWallBlock extends WallBlock {
	public DeepSandstoneWallBlock() {
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.2F, 1.6F).requiresCorrectToolForDrops().dynamicShape().forceSolidOn());
	}

}
