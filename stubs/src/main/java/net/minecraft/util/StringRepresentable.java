// Stand-in for Minecraft's StringRepresentable (stubs/): enums read from their serialized names.
package net.minecraft.util;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
		return json -> {
			String name = Codec.STRING.decode(json);
			for (E value : values.get()) {
				if (value.getSerializedName().equals(name))
					return value;
			}
			// This throws on an unknown name, where Minecraft's enum codec returns an error result
			// instead.
			throw new JsonParseException("Unknown element name: " + name);
		};
	}
}
