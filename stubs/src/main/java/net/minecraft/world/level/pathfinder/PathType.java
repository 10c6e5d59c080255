// Stand-in for Minecraft's PathType (stubs/): how mobs path around a block.
package net.minecraft.world.level.pathfinder;

public enum PathType {
	DAMAGE_CAUTIOUS
}
