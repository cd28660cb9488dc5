// Stand-in for Fabric Loader, not its code: only the config directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * The game directory is the working directory, as in a launched game.
	 */
	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}
}
