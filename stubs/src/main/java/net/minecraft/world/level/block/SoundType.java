// Stand-in for Minecraft's SoundType (stubs/): named step and break sound sets.
package net.minecraft.world.level.block;

public final class SoundType {
	public static final SoundType STONE = new SoundType();
	public static final SoundType DEEPSLATE = new SoundType();
	public static final SoundType GLASS = new SoundType();
	public static final SoundType SNOW = new SoundType();
	public static final SoundType POWDER_SNOW = new SoundType();
	public static final SoundType BONE_BLOCK = new SoundType();
	public static final SoundType CALCITE = new SoundType();
	public static final SoundType TUFF = new SoundType();
	public static final SoundType SAND = new SoundType();

	private SoundType() {
	}
}
