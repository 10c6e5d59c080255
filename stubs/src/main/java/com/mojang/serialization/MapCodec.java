// Stand-in for DataFixerUpper's MapCodec (stubs/): decodes fields of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
	public abstract A decode(JsonObject object);

	public static <A> MapCodec<A> of(Function<JsonObject, A> decoder) {
		return new MapCodec<>() {
			@Override
			public A decode(JsonObject object) {
				return decoder.apply(object);
			}
		};
	}

	public Codec<A> codec() {
		return json -> {
			if (!json.isJsonObject())
				throw new JsonParseException("Not an object: " + json);
			return decode(json.getAsJsonObject());
		};
	}

	/**
	 * Gives the value whenever decoding fails, a missing field included.
	 */
	public MapCodec<A> orElse(A value) {
		return of(object -> {
			try {
				return decode(object);
			} catch (RuntimeException exception) {
				return value;
			}
		});
	}

	public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		// The from function is ignored here because nothing encodes, whereas DataFixerUpper needs
		// it to encode.
		return of(object -> to.apply(decode(object)));
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this);
	}
}
