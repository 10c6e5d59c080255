// Stand-in for DataFixerUpper's RecordCodecBuilder (stubs/): groups of one to five fields, decode only.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;

	public RecordCodecBuilder(MapCodec<F> field) {
		this.field = field;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
		// mapCodec returns only the decoder that apply built. DataFixerUpper's builder also
		// encodes, reading each field through the getter that this stub drops in forGetter.
		return record.field;
	}

	/**
	 * Instance keeps no state and offers only group, while DataFixerUpper's Instance also has
	 * helpers such as point and stable.
	 */
	public static final class Instance<O> {
		public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
			return new P1<>(f1.field);
		}

		public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
			return new P2<>(f1.field, f2.field);
		}

		public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
			return new P3<>(f1.field, f2.field, f3.field);
		}

		public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
			return new P4<>(f1.field, f2.field, f3.field, f4.field);
		}

		public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
				RecordCodecBuilder<O, F5> f5) {
			return new P5<>(f1.field, f2.field, f3.field, f4.field, f5.field);
		}
	}

	public record P1<O, F1>(MapCodec<F1> f1) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
			return new RecordCodecBuilder<>(MapCodec.of(object -> function.apply(f1.decode(object))));
		}
	}

	public record P2<O, F1, F2>(MapCodec<F1> f1, MapCodec<F2> f2) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
			return new RecordCodecBuilder<>(MapCodec.of(object -> function.apply(f1.decode(object), f2.decode(object))));
		}
	}

	public record P3<O, F1, F2, F3>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
			return new RecordCodecBuilder<>(MapCodec.of(object -> function.apply(f1.decode(object), f2.decode(object), f3.decode(object))));
		}
	}

	public record P4<O, F1, F2, F3, F4>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3, MapCodec<F4> f4) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
			return new RecordCodecBuilder<>(MapCodec.of(object -> function.apply(f1.decode(object), f2.decode(object), f3.decode(object), f4.decode(object))));
		}
	}

	public record P5<O, F1, F2, F3, F4, F5>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3, MapCodec<F4> f4, MapCodec<F5> f5) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) {
			return new RecordCodecBuilder<>(MapCodec.of(object -> function.apply(f1.decode(object), f2.decode(object), f3.decode(object), f4.decode(object), f5.decode(object))));
		}
	}

	public interface Function3<T1, T2, T3, R> {
		R apply(T1 t1, T2 t2, T3 t3);
	}

	public interface Function4<T1, T2, T3, T4, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4);
	}

	public interface Function5<T1, T2, T3, T4, T5, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
	}
}
