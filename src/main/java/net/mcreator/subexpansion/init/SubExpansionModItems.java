/*
 * Registers an inventory item for each block field listed below, all in the sub_expansion
 * namespace. Each public field calls the private helper, which queues a BlockItem on the shared
 * deferred register. Nothing is created until that register fires during item registration, and
 * the block each item wraps is looked up only then. Static fields initialise top to bottom, so
 * REGISTRY must come before every field that calls the helper.
 */
package net.mcreator.subexpansion.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionModItems {
	/**
	 * Deferred register for items in the sub_expansion namespace. Its entries are built only after
	 * it is attached to the mod event bus and the item registry event fires. It must stay above
	 * every field below: each field's initializer calls register on it, and would hit a null
	 * reference if it came first.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "sub_expansion");
	/**
	 * Each field is a handle whose get() works only after registration; Forge's RegistryObject
	 * throws if it is read earlier. Field order sets the order entries are queued in, not the
	 * creative tab order, which SubExpansionModTabs sets separately.
	 */
	public static final RegistryObject<Item> STONE_STALAGMITE = block(SubExpansionModBlocks.STONE_STALAGMITE);
	public static final RegistryObject<Item> GRANITE_STALAGMITE = block(SubExpansionModBlocks.GRANITE_STALAGMITE);
	public static final RegistryObject<Item> DIORITE_STALAGMITE = block(SubExpansionModBlocks.DIORITE_STALAGMITE);
	public static final RegistryObject<Item> ANDESITE_STALAGMITE = block(SubExpansionModBlocks.ANDESITE_STALAGMITE);
	public static final RegistryObject<Item> DEEPSLATE_STALAGMITE = block(SubExpansionModBlocks.DEEPSLATE_STALAGMITE);
	public static final RegistryObject<Item> TUFF_STALAGMITE = block(SubExpansionModBlocks.TUFF_STALAGMITE);
	public static final RegistryObject<Item> SANDSTONE_STALAGMITE = block(SubExpansionModBlocks.SANDSTONE_STALAGMITE);
	public static final RegistryObject<Item> CALCITE_STALAGMITE = block(SubExpansionModBlocks.CALCITE_STALAGMITE);
	/**
	 * The stalactite items are registered here, but SubExpansionModTabs does not accept them into
	 * the mod's tab.
	 */
	public static final RegistryObject<Item> STONE_STALACTITE = block(SubExpansionModBlocks.STONE_STALACTITE);
	public static final RegistryObject<Item> GRANITE_STALACTITE = block(SubExpansionModBlocks.GRANITE_STALACTITE);
	public static final RegistryObject<Item> DIORITE_STALACTITE = block(SubExpansionModBlocks.DIORITE_STALACTITE);
	public static final RegistryObject<Item> ANDESITE_STALACTITE = block(SubExpansionModBlocks.ANDESITE_STALACTITE);
	public static final RegistryObject<Item> DEEPSLATE_STALACTITE = block(SubExpansionModBlocks.DEEPSLATE_STALACTITE);
	public static final RegistryObject<Item> TUFF_STALACTITE = block(SubExpansionModBlocks.TUFF_STALACTITE);
	public static final RegistryObject<Item> SANDSTONE_STALACTITE = block(SubExpansionModBlocks.SANDSTONE_STALACTITE);
	public static final RegistryObject<Item> CALCITE_STALACTITE = block(SubExpansionModBlocks.CALCITE_STALACTITE);
	/**
	 * SubExpansionModTabs places this item in the vanilla natural blocks tab instead of the mod's
	 * own tab.
	 */
	public static final RegistryObject<Item> PUDDLE = block(SubExpansionModBlocks.PUDDLE);
	public static final RegistryObject<Item> DEEP_SANDSTONE = block(SubExpansionModBlocks.DEEP_SANDSTONE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_COAL_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_COAL_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_COPPER_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_COPPER_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_IRON_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_IRON_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_GOLD_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_GOLD_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_DIAMOND_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_DIAMOND_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_REDSTONE_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_REDSTONE_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_LAPIS_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_LAPIS_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_EMERALD_ORE = block(SubExpansionModBlocks.DEEP_SANDSTONE_EMERALD_ORE);
	public static final RegistryObject<Item> COBBLED_DEEP_SANDSTONE = block(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE);
	public static final RegistryObject<Item> SANDSTONE_COAL_ORE = block(SubExpansionModBlocks.SANDSTONE_COAL_ORE);
	public static final RegistryObject<Item> SANDSTONE_COPPER_ORE = block(SubExpansionModBlocks.SANDSTONE_COPPER_ORE);
	public static final RegistryObject<Item> SANDSTONE_IRON_ORE = block(SubExpansionModBlocks.SANDSTONE_IRON_ORE);
	public static final RegistryObject<Item> SANDSTONE_GOLD_ORE = block(SubExpansionModBlocks.SANDSTONE_GOLD_ORE);
	public static final RegistryObject<Item> SANDSTONE_DIAMOND_ORE = block(SubExpansionModBlocks.SANDSTONE_DIAMOND_ORE);
	public static final RegistryObject<Item> SANDSTONE_LAPIS_ORE = block(SubExpansionModBlocks.SANDSTONE_LAPIS_ORE);
	public static final RegistryObject<Item> SANDSTONE_EMERALD_ORE = block(SubExpansionModBlocks.SANDSTONE_EMERALD_ORE);
	public static final RegistryObject<Item> SANDSTONE_REDSTONE_ORE = block(SubExpansionModBlocks.SANDSTONE_REDSTONE_ORE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_STALAGMITE = block(SubExpansionModBlocks.DEEP_SANDSTONE_STALAGMITE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_STALACTITE = block(SubExpansionModBlocks.DEEP_SANDSTONE_STALACTITE);
	public static final RegistryObject<Item> MOSSY_STONE = block(SubExpansionModBlocks.MOSSY_STONE);
	public static final RegistryObject<Item> MOSSY_STONE_STALAGMITE = block(SubExpansionModBlocks.MOSSY_STONE_STALAGMITE);
	public static final RegistryObject<Item> MOSSY_STONE_STALACTITE = block(SubExpansionModBlocks.MOSSY_STONE_STALACTITE);
	public static final RegistryObject<Item> CHISELED_DEEP_SANDSTONE = block(SubExpansionModBlocks.CHISELED_DEEP_SANDSTONE);
	public static final RegistryObject<Item> CUT_DEEP_SANDSTONE = block(SubExpansionModBlocks.CUT_DEEP_SANDSTONE);
	public static final RegistryObject<Item> SMOOTH_DEEP_SANDSTONE = block(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE);
	public static final RegistryObject<Item> DEEP_SANDSTONE_STAIRS = block(SubExpansionModBlocks.DEEP_SANDSTONE_STAIRS);
	public static final RegistryObject<Item> DEEP_SANDSTONE_SLAB = block(SubExpansionModBlocks.DEEP_SANDSTONE_SLAB);
	public static final RegistryObject<Item> DEEP_SANDSTONE_WALL = block(SubExpansionModBlocks.DEEP_SANDSTONE_WALL);
	public static final RegistryObject<Item> SMOOTH_DEEP_SANDSTONE_STAIRS = block(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE_STAIRS);
	public static final RegistryObject<Item> SMOOTH_DEEP_SANDSTONE_SLAB = block(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE_SLAB);
	public static final RegistryObject<Item> CUT_DEEP_SANDSTONE_SLAB = block(SubExpansionModBlocks.CUT_DEEP_SANDSTONE_SLAB);
	public static final RegistryObject<Item> COBBLED_DEEP_SANDSTONE_STAIRS = block(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_STAIRS);
	public static final RegistryObject<Item> COBBLED_DEEP_SANDSTONE_SLAB = block(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_SLAB);
	public static final RegistryObject<Item> COBBLED_DEEP_SANDSTONE_WALL = block(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_WALL);
	/**
	 * SubExpansionModTabs builds the mod tab's icon from this entry's block.
	 */
	public static final RegistryObject<Item> CT = block(SubExpansionModBlocks.CT);
	public static final RegistryObject<Item> GLACIER_ICE = block(SubExpansionModBlocks.GLACIER_ICE);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE = block(SubExpansionModBlocks.FROSTED_DEEPSLATE);
	public static final RegistryObject<Item> FROSTED_STONE = block(SubExpansionModBlocks.FROSTED_STONE);
	public static final RegistryObject<Item> ICICLE = block(SubExpansionModBlocks.ICICLE);
	public static final RegistryObject<Item> FROSTED_STONE_SLAB = block(SubExpansionModBlocks.FROSTED_STONE_SLAB);
	public static final RegistryObject<Item> FROSTED_STONE_STAIRS = block(SubExpansionModBlocks.FROSTED_STONE_STAIRS);
	public static final RegistryObject<Item> FROSTED_STONE_WALL = block(SubExpansionModBlocks.FROSTED_STONE_WALL);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_SLAB = block(SubExpansionModBlocks.FROSTED_DEEPSLATE_SLAB);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_STAIRS = block(SubExpansionModBlocks.FROSTED_DEEPSLATE_STAIRS);
	public static final RegistryObject<Item> FROSTED_DEEPSLATE_WALL = block(SubExpansionModBlocks.FROSTED_DEEPSLATE_WALL);
	public static final RegistryObject<Item> FROZEN_SKELETON = block(SubExpansionModBlocks.FROZEN_SKELETON);
	public static final RegistryObject<Item> FRIGID_GEYSER = block(SubExpansionModBlocks.FRIGID_GEYSER);

	/**
	 * Builds the item for a block, naming it after the block's registry path with the namespace
	 * dropped. For example, a block registered as other_ns:foo would still yield the item
	 * sub_expansion:foo, and for a block of this mod the block and item ids match. getId() is
	 * known before registration, so the name can be computed while the static fields initialise.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// The supplier delays block.get() until item registration, and Forge registers blocks
		// before items, so the block exists by then. Default Item.Properties gives a stack size of
		// 64. DeferredRegister rejects a second registration under the same path.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
