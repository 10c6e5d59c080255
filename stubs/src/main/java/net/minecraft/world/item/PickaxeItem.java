// Stand-in for Minecraft's PickaxeItem (stubs/): a tool type; tiers are not modelled.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
	public PickaxeItem(Item.Properties properties) {
		super(properties);
	}
}
