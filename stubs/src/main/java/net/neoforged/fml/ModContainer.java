// Stand-in for FML's ModContainer (stubs/): a loaded mod, its bus and its configs.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;

public class ModContainer {
	private final String modId;

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}

	/**
	 * Loads the spec from the named file in the config folder at once, writing the file back with
	 * every missing or invalid value set to its default.
	 */
	public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
		try {
			spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
		} catch (IOException exception) {
			throw new UncheckedIOException("Cannot load config " + fileName, exception);
		}
	}
}
