/*
 * Builds the mod's own creative tab and adds one item to a vanilla tab. The tab is a deferred
 * registry entry whose icon and contents suppliers look up block handles from
 * SubExpansionModBlocks only when the game builds or draws the tab. Those blocks and their items
 * must therefore be registered by then. The listener below runs on the mod event bus for each
 * tab's contents event and adds items only to the natural blocks tab.
 */
package net.mcreator.subexpansion.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class SubExpansionModTabs {
	/**
	 * Separate register for creative tabs, keyed by the vanilla registry key. Like the item
	 * register, it takes effect only once attached to the mod bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "sub_expansion");
	/**
	 * Registered as sub_expansion:sub_expansion_ct. The title is a translation key resolved from
	 * the language files. The icon is a supplier, so CT's block is fetched only when the icon is
	 * first needed.
	 */
	public static final RegistryObject<CreativeModeTab> SUB_EXPANSION_CT = REGISTRY.register("sub_expansion_ct",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.sub_expansion.sub_expansion_ct")).icon(() -> new ItemStack(SubExpansionModBlocks.CT.get())).displayItems((parameters, tabData) -> {
				// Items appear in the tab in the order of these accept calls. Each entry goes
				// through the block's asItem(), which returns the BlockItem registered in
				// SubExpansionModItems, or air when a block has none, so a new block listed here
				// also needs an item there. The stalactite variants, the puddle and CT's block
				// have items but are not accepted here.
				tabData.accept(SubExpansionModBlocks.STONE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.GRANITE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DIORITE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.ANDESITE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEPSLATE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.TUFF_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.CALCITE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_COAL_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_COPPER_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_IRON_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_GOLD_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_DIAMOND_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_REDSTONE_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_LAPIS_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_EMERALD_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_COAL_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_COPPER_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_IRON_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_GOLD_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_DIAMOND_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_LAPIS_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_EMERALD_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SANDSTONE_REDSTONE_ORE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.MOSSY_STONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.MOSSY_STONE_STALAGMITE.get().asItem());
				tabData.accept(SubExpansionModBlocks.CHISELED_DEEP_SANDSTONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.CUT_DEEP_SANDSTONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_STAIRS.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.DEEP_SANDSTONE_WALL.get().asItem());
				tabData.accept(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE_STAIRS.get().asItem());
				tabData.accept(SubExpansionModBlocks.SMOOTH_DEEP_SANDSTONE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.CUT_DEEP_SANDSTONE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_STAIRS.get().asItem());
				tabData.accept(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.COBBLED_DEEP_SANDSTONE_WALL.get().asItem());
				tabData.accept(SubExpansionModBlocks.GLACIER_ICE.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_DEEPSLATE.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_STONE.get().asItem());
				tabData.accept(SubExpansionModBlocks.ICICLE.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_STONE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_STONE_STAIRS.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_STONE_WALL.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_DEEPSLATE_SLAB.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_DEEPSLATE_STAIRS.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROSTED_DEEPSLATE_WALL.get().asItem());
				tabData.accept(SubExpansionModBlocks.FROZEN_SKELETON.get().asItem());
				tabData.accept(SubExpansionModBlocks.FRIGID_GEYSER.get().asItem());
			}).build());

	/**
	 * Called once for every creative tab, vanilla ones and this mod's own, while its contents are
	 * assembled.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// ResourceKey instances are interned, so identity comparison picks out the natural blocks
		// tab. Every other tab is left untouched.
		if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// The puddle's item is added only to this vanilla tab, never to the mod's own tab.
			tabData.accept(SubExpansionModBlocks.PUDDLE.get().asItem());
		}
	}
}
