/*
 * Listens on the mod event bus while creative tabs are filled, and adds the ice layer item and the
 * sixteen frosted ore items to the mod's own tab. Ores are added stone version first, then
 * deepslate, for each ore type. Events for every other tab pass through unchanged.
 */
package net.mcreator.subexpansion.init;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(
bus = EventBusSubscriber.Bus.MOD)
public class SubExpansionCustomTabEntries {
	@SubscribeEvent
	public static void buildTabContents(BuildCreativeModeTabContentsEvent event) {
		if (event.getTabKey() == SubExpansionModTabs.SUB_EXPANSION_CT.getKey()) {
			// The ice layer is guarded by isPresent, so the tab still builds without that entry.
			// The ore entries below call get() directly, and get() throws if an entry is missing.
			if (SubExpansionExtraItems.ICE_LAYER.isPresent())
				event.accept(SubExpansionExtraItems.ICE_LAYER.get());
			// The order of accept calls is the order the items appear in the tab.
			event.accept(SubExpansionExtraItems.FROSTED_STONE_COAL_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_COAL_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_COPPER_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_COPPER_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_IRON_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_IRON_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_GOLD_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_GOLD_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_DIAMOND_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_DIAMOND_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_LAPIS_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_LAPIS_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_EMERALD_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_EMERALD_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_STONE_REDSTONE_ORE.get());
			event.accept(SubExpansionExtraItems.FROSTED_DEEPSLATE_REDSTONE_ORE.get());
		}
	}
}
