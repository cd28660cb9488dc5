package ru.briromex;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;

/**
 * Starts the stand-in game once in this test JVM (surefire forks one for each test class), in the
 * game dir target/run, and drives it through the stand-in's input, ticks and frames.
 */
final class Game {
	static final Path SETTINGS = Path.of("config", "briromex.json");

	static class_310 client;
	/** The settings file as the start left it. */
	static String settingsAtStart;

	private Game() {
	}

	static void start(int width, int height, String... world) throws IOException {
		if (Files.exists(SETTINGS.getParent())) {
			try (Stream<Path> files = Files.walk(SETTINGS.getParent())) {
				for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
					Files.delete(file);
				}
			}
		}
		client = Main.start(width, height);
		settingsAtStart = settings();
		load(world);
	}

	static void load(String... world) throws IOException {
		client.loadWorld(Files.writeString(Path.of("world.txt"), String.join("\n", world)));
	}

	/**
	 * The given lines, then one entity of every registered type.
	 */
	static String[] withEveryType(String... lines) {
		List<String> world = new ArrayList<>(List.of(lines));
		for (class_1299<?> type : class_7923.field_41177) {
			world.add(class_7923.field_41177.method_10221(type) + " 5 64 5");
		}
		return world.toArray(String[]::new);
	}

	static void press(int key) {
		client.onKey(key, GLFW.GLFW_PRESS);
		client.onKey(key, GLFW.GLFW_RELEASE);
	}

	static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			client.tick();
		}
	}

	static void click(double x, double y) {
		client.onCursorPos(x, y);
		client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
		client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
	}

	/**
	 * Renders a frame and returns every text it drew, in order.
	 */
	static List<String> frame() {
		List<String> texts = new ArrayList<>();
		BufferedImage image = new BufferedImage(client.method_22683().method_4486(), client.method_22683().method_4502(),
				BufferedImage.TYPE_INT_RGB);
		client.render(new class_332(image) {
			@Override
			public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
				texts.add(text);
			}
		});
		return texts;
	}

	static String settings() throws IOException {
		return Files.readString(SETTINGS);
	}
}
