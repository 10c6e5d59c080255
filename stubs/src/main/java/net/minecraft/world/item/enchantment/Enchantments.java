// Stand-in for Minecraft's Enchantments (stubs/): the keys the mod names, registered at bootstrap.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
	public static final ResourceKey<Enchantment> SILK_TOUCH = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("silk_touch"));

	private Enchantments() {
	}

	public static void bootstrap() {
		// Registers silk touch with no effects, unlike Minecraft's data-defined enchantment.
		RegistryAccess.INSTANCE.<Enchantment>registryOrThrow(Registries.ENCHANTMENT).register(SILK_TOUCH.location(), new Enchantment());
	}
}
