// Stand-in for Minecraft's FloatProvider (stubs/): a constant, or uniform from an inclusive to an exclusive bound.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;

public final class FloatProvider {
	public static final Codec<FloatProvider> CODEC = json -> json.isJsonPrimitive() ? new FloatProvider(json.getAsFloat(), json.getAsFloat())
			: new FloatProvider(json.getAsJsonObject().get("min_inclusive").getAsFloat(), json.getAsJsonObject().get("max_exclusive").getAsFloat());
	private final float min;
	private final float max;

	public FloatProvider(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public float sample(RandomSource random) {
		return min + random.nextFloat() * (max - min);
	}
}
