// Stand-in for Minecraft's IntProvider (stubs/): a constant, or uniform between two inclusive bounds.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;

public final class IntProvider {
	/**
	 * Any object reads as uniform, its type ignored; the game also has other kinds.
	 */
	public static final Codec<IntProvider> CODEC = json -> json.isJsonPrimitive() ? new IntProvider(json.getAsInt(), json.getAsInt())
			: new IntProvider(json.getAsJsonObject().get("min_inclusive").getAsInt(), json.getAsJsonObject().get("max_inclusive").getAsInt());
	private final int min;
	private final int max;

	public IntProvider(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int sample(RandomSource random) {
		return min + random.nextInt(max - min + 1);
	}

	public int getMinValue() {
		return min;
	}

	public int getMaxValue() {
		return max;
	}
}
