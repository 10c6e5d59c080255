// Stand-in for Minecraft's SoundType (stubs/): the sound sets the mod names; blocks make no sound here.
package net.minecraft.world.level.block;

public final class SoundType {
	public static final SoundType STONE = new SoundType();
	public static final SoundType DEEPSLATE = new SoundType();
	public static final SoundType GLASS = new SoundType();
	public static final SoundType BONE_BLOCK = new SoundType();

	private SoundType() {
	}
}
