// Stand-in for FML's IConfigSpec (stubs/): a config that loads from a TOML file.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Path;

public interface IConfigSpec {
	void load(Path file) throws IOException;
}
