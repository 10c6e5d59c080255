/*
 * Wall built from fresh properties, hardness 1.4 and blast resistance 0.8, matching the cobbled
 * slab.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class CobbledDeepSandstoneWallBlock extends WallBlock {
	public CobbledDeepSandstoneWallBlock() {
		// forceSolidOn makes the wall count as solid even though its shape is not a full cube.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).sound(SoundType.STONE).strength(1.4F, 0.8F).requiresCorrectToolForDrops().dynamicShape().forceSolidOn());
	}

}
