// Stand-in for Minecraft's InteractionResult (stubs/): whether a use was handled.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, PASS
}
