// Stand-in for FML's FMLPaths (stubs/): the game folder (system property standin.gameDir, default "run") and its config folder.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config");

	private final String relative;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	public Path get() {
		Path path = Path.of(System.getProperty("standin.gameDir", "run")).resolve(relative);
		try {
			return Files.createDirectories(path);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
