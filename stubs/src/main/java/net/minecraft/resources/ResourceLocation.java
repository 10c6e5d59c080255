// Stand-in for Minecraft's ResourceLocation (stubs/): a validated "namespace:path" id.
package net.minecraft.resources;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final Codec<ResourceLocation> CODEC = json -> {
		ResourceLocation location = tryParse(Codec.STRING.decode(json));
		if (location == null)
			throw new JsonParseException("Not a valid resource location: " + json);
		return location;
	};
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		if (!isValid(namespace, "[a-z0-9_.-]+") || !isValid(path, "[a-z0-9/._-]+"))
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + namespace + ":" + path);
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return fromNamespaceAndPath("minecraft", path);
	}

	public static ResourceLocation parse(String id) {
		int colon = id.indexOf(':');
		// An empty namespace fails the pattern here, so ":stone" throws; the game reads it as
		// minecraft:stone.
		return colon < 0 ? withDefaultNamespace(id) : fromNamespaceAndPath(id.substring(0, colon), id.substring(colon + 1));
	}

	/**
	 * Returns null for text that is no valid id.
	 */
	public static ResourceLocation tryParse(String id) {
		try {
			return parse(id);
		} catch (IllegalArgumentException exception) {
			return null;
		}
	}

	private static boolean isValid(String text, String pattern) {
		return text.matches(pattern);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && location.namespace.equals(namespace) && location.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public int compareTo(ResourceLocation other) {
		// Orders by the whole "namespace:path" text, so "a:b" sorts before "b:a"; the game
		// compares paths first and puts "b:a" first.
		return toString().compareTo(other.toString());
	}
}
