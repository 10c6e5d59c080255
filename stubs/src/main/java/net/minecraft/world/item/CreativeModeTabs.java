// Stand-in for Minecraft's CreativeModeTabs (stubs/): the vanilla natural blocks tab, empty of vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("natural_blocks"));

	private CreativeModeTabs() {
	}

	public static void bootstrap() {
		// Registers a title only; Minecraft's natural blocks tab also lists its blocks.
		BuiltInRegistries.CREATIVE_MODE_TAB.register(NATURAL_BLOCKS.location(), CreativeModeTab.builder().title(Component.translatable("itemGroup.natural")).build());
	}
}
