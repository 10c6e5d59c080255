// Stand-in for Minecraft's Climate (stubs/): climate points and the list that finds the nearest entry to a sampled point.
package net.minecraft.world.level.biome;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public final class Climate {
	private Climate() {
	}

	public static TargetPoint target(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
		return new TargetPoint(new float[] {temperature, humidity, continentalness, erosion, depth, weirdness});
	}

	/**
	 * A point of the climate space, one value per parameter in the order of target(...).
	 */
	public record TargetPoint(float[] values) {
	}

	/**
	 * One range per parameter, in the order of target(...).
	 */
	public record ParameterPoint(float[] min, float[] max) {
		float distance(TargetPoint point) {
			float distance = 0.0F;
			for (int index = 0; index < min.length; index++) {
				float value = point.values()[index];
				float outside = value < min[index] ? min[index] - value : value > max[index] ? value - max[index] : 0.0F;
				distance += outside * outside;
			}
			return distance;
		}
	}

	public static class ParameterList<T> {
		private final List<Pair<ParameterPoint, T>> values;

		public ParameterList(List<Pair<ParameterPoint, T>> values) {
			this.values = List.copyOf(values);
		}

		/**
		 * The entry whose ranges lie nearest the point; the first one wins a tie.
		 */
		public T findValue(TargetPoint point) {
			Pair<ParameterPoint, T> best = values.get(0);
			for (Pair<ParameterPoint, T> value : values) {
				if (value.getLeft().distance(point) < best.getLeft().distance(point))
					best = value;
			}
			return best.getRight();
		}
	}

	@FunctionalInterface
	public interface Sampler {
		TargetPoint sample(int quartX, int quartY, int quartZ);
	}
}
