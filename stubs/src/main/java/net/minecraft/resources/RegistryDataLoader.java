// Stand-in for Minecraft's RegistryDataLoader (stubs/): reads the data-driven worldgen entries from data/<namespace>/<registry path>/ JSON on the classpath and applies the biome modifiers.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class RegistryDataLoader {
	private RegistryDataLoader() {
	}

	/**
	 * Loads configured features, placed features and biome modifiers, in that order, then runs
	 * the modifiers over every biome; returns how many modifiers were applied.
	 */
	public static int load() {
		// Only these three registries are read here, from classpath JSON, where Minecraft's loader
		// fills every data-driven registry, biomes included, from the data packs.
		loadInto(Registries.CONFIGURED_FEATURE, ConfiguredFeature.DIRECT_CODEC);
		loadInto(Registries.PLACED_FEATURE, PlacedFeature.DIRECT_CODEC);
		List<BiomeModifier> modifiers = loadInto(NeoForgeRegistries.Keys.BIOME_MODIFIERS, BiomeModifier.DIRECT_CODEC);
		Registry<Biome> biomes = RegistryAccess.INSTANCE.registryOrThrow(Registries.BIOME);
		// NeoForge applies biome modifiers when the server is about to start, not while registry
		// data loads.
		for (ResourceLocation id : biomes.keySet())
			ModifiableBiomeInfo.applyBiomeModifiers(biomes.getHolder(id).orElseThrow(), modifiers);
		return modifiers.size();
	}

	private static <T> List<T> loadInto(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
		Registry<T> registry = RegistryAccess.INSTANCE.registryOrThrow(key);
		String directory = key.location().getNamespace().equals("minecraft") ? key.location().getPath() : key.location().getNamespace() + "/" + key.location().getPath();
		List<T> loaded = new ArrayList<>();
		for (Map.Entry<ResourceLocation, JsonElement> entry : listJson(directory).entrySet()) {
			try {
				loaded.add(registry.register(entry.getKey(), codec.decode(entry.getValue())).value());
			} catch (RuntimeException exception) {
				// Stops at the first failing entry, where Minecraft gathers the errors of all
				// entries and then fails.
				throw new JsonParseException("Cannot load " + key.location() + " entry " + entry.getKey() + ": " + exception.getMessage(), exception);
			}
		}
		return Collections.unmodifiableList(loaded);
	}

	private static Map<ResourceLocation, JsonElement> listJson(String directory) {
		Map<ResourceLocation, JsonElement> files = new TreeMap<>();
		try {
			for (URL root : Collections.list(RegistryDataLoader.class.getClassLoader().getResources("data"))) {
				try (Stream<Path> namespaces = Files.list(toPath(root.toURI()))) {
					for (Path namespace : namespaces.toList()) {
						Path folder = namespace.resolve(directory);
						if (!Files.isDirectory(folder))
							continue;
						try (Stream<Path> paths = Files.walk(folder)) {
							for (Path file : paths.filter(path -> path.toString().endsWith(".json")).toList()) {
								String path = folder.relativize(file).toString().replace('\\', '/');
								try (Reader reader = Files.newBufferedReader(file)) {
									files.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)),
											JsonParser.parseReader(reader));
								}
							}
						}
					}
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		} catch (URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
		return files;
	}

	private static Path toPath(URI uri) throws IOException {
		if (!"jar".equals(uri.getScheme()))
			return Path.of(uri);
		FileSystem fileSystem;
		try {
			fileSystem = FileSystems.newFileSystem(uri, Map.of());
		} catch (FileSystemAlreadyExistsException exception) {
			fileSystem = FileSystems.getFileSystem(uri);
		}
		return fileSystem.provider().getPath(uri);
	}
}
