// Stand-in for Minecraft's MapColor (stubs/): the map colours the mod names; no map is drawn.
package net.minecraft.world.level.material;

public final class MapColor {
	public static final MapColor STONE = new MapColor();
	public static final MapColor DEEPSLATE = new MapColor();
	public static final MapColor ICE = new MapColor();
	public static final MapColor WATER = new MapColor();
	public static final MapColor TERRACOTTA_BROWN = new MapColor();

	private MapColor() {
	}
}
