// Stand-in for Minecraft's Column (stubs/): the open space above and below a position, bounded by a floor and a ceiling when both are found.
package net.minecraft.world.level.levelgen;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class Column {
	/**
	 * Empty unless pos itself is column space; a Range when the scan meets a bounding block both
	 * above and below within searchRange, else a plain Column.
	 */
	public static Optional<Column> scan(BlockGetter level, BlockPos pos, int searchRange, Predicate<BlockState> columnPredicate, Predicate<BlockState> insideColumnPredicate) {
		if (!level.isStateAtPosition(pos, columnPredicate))
			return Optional.empty();
		Integer ceiling = findBound(level, pos, searchRange, 1, columnPredicate, insideColumnPredicate);
		Integer floor = findBound(level, pos, searchRange, -1, columnPredicate, insideColumnPredicate);
		return Optional.of(ceiling != null && floor != null ? new Range(floor, ceiling) : new Column());
	}

	private static Integer findBound(BlockGetter level, BlockPos pos, int searchRange, int step, Predicate<BlockState> columnPredicate, Predicate<BlockState> insideColumnPredicate) {
		for (int distance = 1; distance <= searchRange; distance++) {
			BlockPos checked = pos.above(distance * step);
			if (!level.isStateAtPosition(checked, columnPredicate))
				return level.isStateAtPosition(checked, insideColumnPredicate) ? checked.getY() : null;
		}
		return null;
	}

	public static final class Range extends Column {
		private final int floor;
		private final int ceiling;

		Range(int floor, int ceiling) {
			this.floor = floor;
			this.ceiling = ceiling;
		}

		public int floor() {
			return floor;
		}

		public int ceiling() {
			return ceiling;
		}

		public int height() {
			return ceiling - floor - 1;
		}
	}
}
