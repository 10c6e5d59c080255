/*
 * Registers the item form of the frosted stone block under the same id. The supplier reads
 * SubExpansionCustomBlocks.FROSTED_STONE only when items are created, so that block must already
 * be registered by then.
 */
package net.mcreator.subexpansion.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionCustomItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "sub_expansion");
	public static final RegistryObject<Item> FROSTED_STONE = REGISTRY.register("frosted_stone", () -> new BlockItem(SubExpansionCustomBlocks.FROSTED_STONE.get(), new Item.Properties()));
}
