// Stand-in for the game's start, not its code: loads the mods as Fabric Loader does, then runs the
// stand-in client on a world file.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

public final class Main {
	private Main() {
	}

	/**
	 * Arguments: [--width W] [--height H] [world file].
	 */
	public static void main(String[] args) throws IOException {
		int width = 854;
		int height = 480;
		Path world = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--width" -> width = Integer.parseInt(args[++i]);
				case "--height" -> height = Integer.parseInt(args[++i]);
				default -> world = Path.of(args[i]);
			}
		}
		class_310 client = start(width, height);
		if (world != null) {
			client.loadWorld(world);
		}
		client.run();
	}

	/**
	 * Creates the client, calls the client entrypoints of every fabric.mod.json on the classpath,
	 * then loads the resources as the game does at its start.
	 */
	public static class_310 start(int width, int height) throws IOException {
		class_310 client = new class_310(width, height);
		for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mod = JsonParser.parseReader(reader).getAsJsonObject();
			}
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints == null || !entrypoints.has("client")) {
				continue;
			}
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
				String name = entrypoint.isJsonObject() ? entrypoint.getAsJsonObject().get("value").getAsString() : entrypoint.getAsString();
				try {
					((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot start the entrypoint " + name, exception);
				}
			}
		}
		client.reloadResources();
		return client;
	}
}
