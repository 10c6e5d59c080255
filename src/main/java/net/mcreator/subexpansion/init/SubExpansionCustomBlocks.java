/*
 * Registers one frosted stone block, built by FrostedStoneBlock's no-argument constructor, in a
 * deferred block registry. The entry exists only once REGISTRY is registered to an event bus.
 */
package net.mcreator.subexpansion.init;

import net.mcreator.subexpansion.block.FrostedStoneBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionCustomBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "sub_expansion");
	public static final RegistryObject<Block> FROSTED_STONE = REGISTRY.register("frosted_stone", FrostedStoneBlock::new);
}
