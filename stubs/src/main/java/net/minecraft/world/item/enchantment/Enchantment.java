// Stand-in for Minecraft's Enchantment (stubs/): a registry entry with no effects of its own.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
