// Stand-in for Minecraft's MapColor (stubs/): named map colours.
package net.minecraft.world.level.material;

public final class MapColor {
	public static final MapColor NONE = new MapColor(0);
	public static final MapColor STONE = new MapColor(7368816);
	public static final MapColor DEEPSLATE = new MapColor(6579300);
	public static final MapColor ICE = new MapColor(10526975);
	public static final MapColor WATER = new MapColor(4210943);
	public static final MapColor SNOW = new MapColor(16777215);
	public static final MapColor SAND = new MapColor(16247203);
	public static final MapColor WOOL = new MapColor(13092807);
	public static final MapColor COLOR_LIGHT_BLUE = new MapColor(6724056);
	public static final MapColor TERRACOTTA_BROWN = new MapColor(4995366);
	public final int col;

	private MapColor(int col) {
		this.col = col;
	}
}
