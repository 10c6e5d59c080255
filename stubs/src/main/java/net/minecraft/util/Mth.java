// Stand-in for Minecraft's Mth (stubs/): the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int floor(float value) {
		return (int) Math.floor(value);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	/**
	 * Exact Math.sin and Math.cos here; the game reads a lookup table, so its values differ
	 * slightly.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	/**
	 * Both bounds inclusive.
	 */
	public static int nextInt(RandomSource random, int min, int max) {
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}

	public static int randomBetweenInclusive(RandomSource random, int min, int max) {
		return random.nextInt(max - min + 1) + min;
	}

	public static float randomBetween(RandomSource random, float min, float max) {
		return random.nextFloat() * (max - min) + min;
	}
}
