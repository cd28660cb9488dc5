// Stand-in for Minecraft, not its code: translatable text, translated from every
// assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

public final class class_2561 {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final Object[] args;

	private class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	/**
	 * The translation, each %s taking the next argument; the key itself where none exists.
	 */
	public String getString() {
		String format = LANGUAGE.getOrDefault(key, key);
		StringBuilder text = new StringBuilder();
		int from = 0;
		int arg = 0;
		// Only plain %s is filled in here; the game's translatable text also takes numbered forms
		// such as %1$s and the %% escape.
		for (int at = format.indexOf("%s"); at >= 0; at = format.indexOf("%s", from)) {
			text.append(format, from, at).append(arg < args.length ? args[arg++] : "");
			from = at + 2;
		}
		return text.append(format.substring(from)).toString();
	}

	/**
	 * The stand-in game's own: reads the translations again, from class directories.
	 */
	static void loadLanguage() {
		// Only en_us is read; the game loads the chosen language over en_us from its resource
		// packs.
		LANGUAGE.clear();
		try {
			for (URL assets : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
				List<Path> files;
				try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
					files = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList();
				}
				for (Path file : files) {
					try (Reader reader = Files.newBufferedReader(file)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet()
								.forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		} catch (URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
	}
}
