// Stand-in for DataFixerUpper's Codec (stubs/): decodes Gson JSON only; a failure throws JsonParseException.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
	Codec<Integer> INT = json -> primitive(json).getAsInt();
	Codec<Float> FLOAT = json -> primitive(json).getAsFloat();
	Codec<Boolean> BOOL = json -> {
		if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean())
			throw new JsonParseException("Not a boolean: " + json);
		return json.getAsBoolean();
	};
	Codec<String> STRING = json -> {
		if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString())
			throw new JsonParseException("Not a string: " + json);
		return json.getAsString();
	};

	/**
	 * Here decoding takes a Gson element and throws JsonParseException on failure, unlike
	 * DataFixerUpper, where decode takes DynamicOps and an input and returns a DataResult.
	 */
	A decode(JsonElement json);

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of(object -> {
			JsonElement value = object.get(name);
			if (value == null)
				throw new JsonParseException("No key " + name + " in " + object);
			return decode(value);
		});
	}

	/**
	 * A missing field gives the default; a present but invalid one is an error.
	 */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.of(object -> object.has(name) ? decode(object.get(name)) : defaultValue);
	}

	default Codec<List<A>> listOf() {
		return json -> {
			if (!json.isJsonArray())
				throw new JsonParseException("Not a list: " + json);
			List<A> values = new ArrayList<>();
			json.getAsJsonArray().forEach(element -> values.add(decode(element)));
			return List.copyOf(values);
		};
	}

	/**
	 * Reads the "type" key with this codec, then the rest of the object with the codec the type
	 * names.
	 */
	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		// The type function goes unused because this stub only decodes, whereas DataFixerUpper
		// uses it when encoding.
		return json -> {
			if (!json.isJsonObject())
				throw new JsonParseException("Not an object: " + json);
			JsonElement typeValue = json.getAsJsonObject().get(typeKey);
			if (typeValue == null)
				throw new JsonParseException("No key " + typeKey + " in " + json);
			return codec.apply(decode(typeValue)).decode(json.getAsJsonObject());
		};
	}

	private static com.google.gson.JsonPrimitive primitive(JsonElement json) {
		if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber())
			throw new JsonParseException("Not a number: " + json);
		return json.getAsJsonPrimitive();
	}
}
