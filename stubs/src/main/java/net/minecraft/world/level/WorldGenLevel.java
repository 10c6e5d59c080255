// Stand-in for Minecraft's WorldGenLevel (stubs/): the level features write to; chunk decoration hands them a WorldGenRegion.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
	long getSeed();
}
