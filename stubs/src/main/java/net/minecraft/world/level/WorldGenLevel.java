// Stand-in for Minecraft's WorldGenLevel (stubs/): the level features write to; the stand-in hands them the ServerLevel.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
	long getSeed();
}
