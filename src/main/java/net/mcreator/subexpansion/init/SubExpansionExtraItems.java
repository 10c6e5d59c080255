/*
 * Registers a block item with default properties for every block in SubExpansionExtraBlocks, each
 * under the same path as its block. The ice layer item is written out inline, and the sixteen ores
 * go through the block helper, which takes the id from the block's RegistryObject. Each supplier
 * looks up its block only when the item registry fires, so the blocks must be registered by then.
 */
package net.mcreator.subexpansion.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionExtraItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "sub_expansion");

	/**
	 * Its id is typed literally here, so it must stay equal to the block's "ice_layer" id or the
	 * item and block will register under different names.
	 */
	public static final RegistryObject<Item> ICE_LAYER = REGISTRY.register("ice_layer", () -> new BlockItem(SubExpansionExtraBlocks.ICE_LAYER.get(), new Item.Properties()));
	public static final RegistryObject<Item> FROSTED_STONE_COAL_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_COAL_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_COAL_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_COAL_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_COPPER_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_COPPER_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_COPPER_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_COPPER_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_IRON_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_IRON_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_IRON_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_IRON_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_GOLD_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_GOLD_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_GOLD_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_GOLD_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_DIAMOND_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_DIAMOND_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_DIAMOND_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_DIAMOND_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_LAPIS_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_LAPIS_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_LAPIS_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_LAPIS_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_EMERALD_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_EMERALD_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_EMERALD_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_EMERALD_ORE);
	public static final RegistryObject<Item> FROSTED_STONE_REDSTONE_ORE = block(SubExpansionExtraBlocks.FROSTED_STONE_REDSTONE_ORE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_REDSTONE_ORE = block(SubExpansionExtraBlocks.FROSTED_DEEPSLATE_REDSTONE_ORE);

	/**
	 * Reuses the block's path as the item id: sub_expansion:frosted_stone_coal_ore becomes
	 * frosted_stone_coal_ore, so item and block ids cannot drift apart. getId is available as soon
	 * as the block entry is declared. block.get() runs later, inside the supplier, because the
	 * block itself does not exist yet when these fields are initialised. Only the path is kept, so
	 * the item always lands in this registry's sub_expansion namespace.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
