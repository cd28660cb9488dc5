// Stand-in for Minecraft, not its code: the client, which here runs the window, its input, the
// ticks and the frames, and loads the stand-in world.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static final long TICK_NANOS = 50_000_000L;
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_312 field_1729 = new class_312();
	private final class_1041 window;
	private final class_9779 tickCounter = new class_9779();
	private final class_3300 resourceManager = new class_3300() {
	};

	public class_310(int width, int height) {
		instance = this;
		window = new class_1041(width, height);
		long handle = window.method_4490();
		GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> onKey(key, action));
		GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
		GLFW.glfwSetScrollCallback(handle, (w, x, y) -> onScroll(x, y));
		GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> onCursorPos(x, y));
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Opens a screen, sized and built afresh; null closes it.
	 */
	public void method_1507(class_437 screen) {
		// The old screen is not told it is being removed, and null stays null; the game opens the
		// title screen when null comes while no world is loaded.
		field_1755 = screen;
		if (screen != null) {
			screen.init(this, window.method_4486(), window.method_4502());
		}
	}

	/**
	 * Reads the world file: one entity a line, "type-id x y z"; "player x y z" is the local player.
	 */
	public void loadWorld(Path file) throws IOException {
		class_638 world = new class_638();
		for (String line : Files.readAllLines(file)) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length != 4 || parts[0].startsWith("#")) {
				continue;
			}
			double x = Double.parseDouble(parts[1]);
			double y = Double.parseDouble(parts[2]);
			double z = Double.parseDouble(parts[3]);
			if (parts[0].equals("player")) {
				field_1724 = new class_746(x, y, z);
				world.add(field_1724);
				continue;
			}
			class_1299<?> type = class_7923.field_41177.method_63535(class_2960.method_12829(parts[0]));
			if (type == null) {
				System.err.println("Unknown entity type, line skipped: " + line);
				continue;
			}
			world.add(type.create(x, y, z));
		}
		field_1687 = world;
	}

	/**
	 * Runs until the window is closed: input, 20 ticks a second, and a frame after each wait.
	 */
	public void run() {
		BufferedImage frame = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_RGB);
		class_332 context = new class_332(frame);
		long nextTick = System.nanoTime();
		while (!GLFW.glfwWindowShouldClose(window.method_4490())) {
			GLFW.glfwWaitEventsTimeout(1.0 / 60.0);
			for (; System.nanoTime() - nextTick >= 0; nextTick += TICK_NANOS) {
				tick();
			}
			render(context);
			window.show(frame);
		}
		GLFW.glfwTerminate();
	}

	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	/**
	 * The world (a plain backdrop), the HUD layers in order, then the open screen.
	 */
	public void render(class_332 context) {
		context.method_25294(0, 0, context.method_51421(), context.method_51443(), field_1687 != null ? 0xFF5A7A4A : 0xFF000000);
		if (field_1687 != null) {
			for (HudElementRegistry.Layer layer : HudElementRegistry.layers()) {
				layer.element().render(context, tickCounter);
			}
		}
		if (field_1755 != null) {
			int mouseX = (int) field_1729.method_68879(window);
			int mouseY = (int) field_1729.method_68883(window);
			field_1755.method_25420(context, mouseX, mouseY, 0.0F);
			field_1755.method_25394(context, mouseX, mouseY, 0.0F);
		}
	}

	/**
	 * Translations read again, then every reload listener runs, as F3+T does.
	 */
	public void reloadResources() {
		class_2561.loadLanguage();
		for (SimpleSynchronousResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).listeners()) {
			// Listeners run at once on this input thread; the game reloads in the background
			// behind a loading overlay.
			listener.method_14491(resourceManager);
		}
	}

	public void onKey(int key, int action) {
		if (action != GLFW.GLFW_PRESS) {
			return;
		}
		if (key == GLFW.GLFW_KEY_T && class_3675.method_15987(window, GLFW.GLFW_KEY_F3)) {
			reloadResources();
		} else if (field_1755 == null) {
			class_304.onKeyPressed(key);
		} else if (key == GLFW.GLFW_KEY_ESCAPE) {
			// Escape closes any open screen here without passing the key to it; in the game the
			// screen gets the key and closes only if method_25421 allows it.
			field_1755.method_25419();
		}
	}

	public void onMouseButton(int button, int action) {
		if (action == GLFW.GLFW_PRESS && field_1755 != null) {
			field_1755.method_25402(new class_11909(field_1729.method_68879(window), field_1729.method_68883(window), button), false);
		}
	}

	public void onScroll(double horizontal, double vertical) {
		if (field_1755 != null) {
			field_1755.method_25401(field_1729.method_68879(window), field_1729.method_68883(window), horizontal, vertical);
		} else {
			// The raw wheel offset is added; the game first scales it by the wheel-sensitivity
			// option and can round it to whole steps.
			field_1729.field_52757.field_52765 += vertical;
		}
	}

	public void onCursorPos(double x, double y) {
		field_1729.x = x;
		field_1729.y = y;
	}
}
