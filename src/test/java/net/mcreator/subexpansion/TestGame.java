package net.mcreator.subexpansion;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Starts the mod once in the stand-in host for every test, from a legacy common config file that
 * the start must migrate: its desert list then holds only ore_coal_lower, its snowy list only the
 * cobblestone patch.
 */
public final class TestGame {
	static final String LEGACY_CONFIG = String.join("\n", "[general]", "\tenableWorldgen = true", "[worldgen.desertCaves.vanillaFeatureRemovals]", "\tremoveCoalLower = true",
			"\tremoveDirt = false", "[worldgen.snowyCaves.subExpansionRemovals]", "\tremoveCobblestonePatch = true", "");

	static {
		try {
			Files.writeString(FMLPaths.CONFIGDIR.get().resolve("sub_expansion-common.toml"), LEGACY_CONFIG);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		StandInLauncher.launch();
	}

	private TestGame() {
	}

	/**
	 * Makes sure the mod is loaded; every test class calls it first.
	 */
	static void start() {
	}

	static Path configFile(String name) {
		return FMLPaths.CONFIGDIR.get().resolve(name);
	}

	static Holder<Biome> biome(ResourceKey<Biome> key) {
		return RegistryAccess.INSTANCE.<Biome>registryOrThrow(Registries.BIOME).getOrThrow(key);
	}

	static ServerLevel level(ResourceKey<Biome> biome) {
		return new ServerLevel(7L, biome(biome));
	}

	/**
	 * Fills the box between the corners, both included, without neighbour updates.
	 */
	static void fill(Level level, BlockPos from, BlockPos to, BlockState state) {
		for (int x = from.getX(); x <= to.getX(); x++) {
			for (int y = from.getY(); y <= to.getY(); y++) {
				for (int z = from.getZ(); z <= to.getZ(); z++)
					level.setBlock(new BlockPos(x, y, z), state, 2 | 16);
			}
		}
	}

	/**
	 * Sets a config value until the returned handle is closed, then puts the old value back.
	 */
	static <T> AutoCloseable set(ModConfigSpec.ConfigValue<T> value, T newValue) {
		T old = value.get();
		value.set(newValue);
		return () -> value.set(old);
	}
}
