/*
 * Moves the compact HUD with real OS input. java.awt.Robot holds Alt and the left button over the
 * GLFW window, moves, then releases, and pump polls GLFW until the window reports each step, with
 * one tick between steps so the game handles it. The results are read back from PieMobConfig and
 * from the saved JSON, including a drag past the top-left corner that must clamp to 0. A second
 * test calls HudLayout.resolvePosition directly with fixed sizes.
 */
package ru.briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.briromex.config.PieMobConfig;
import ru.briromex.hud.CompactEntityHud;
import ru.briromex.hud.HudLayout;

class DragTest {
	@BeforeAll
	static void start() throws IOException {
		Game.start(854, 480, "player 8 64 8", "minecraft:zombie 10 64 10");
	}

	/**
	 * Lets the window take the X events that the robot made until the condition holds.
	 */
	private static void pump(BooleanSupplier condition) throws InterruptedException {
		// At most 500 polls 10 ms apart, about five seconds, before the assertion fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			GLFW.glfwPollEvents();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean(), "the window never saw the robot's input");
	}

	/**
	 * Drags with the left button and Alt held, from and to window points, through the robot.
	 */
	private static void drag(Robot robot, int fromX, int fromY, int toX, int toY) throws InterruptedException {
		long window = Game.client.method_22683().method_4490();
		int[] windowX = new int[1];
		int[] windowY = new int[1];
		GLFW.glfwGetWindowPos(window, windowX, windowY);
		// Robot works in screen coordinates, so the window's screen position is added to every
		// window point.
		robot.mouseMove(windowX[0] + fromX, windowY[0] + fromY);
		robot.keyPress(KeyEvent.VK_ALT);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Both button and Alt must be down in GLFW before the tick, so that tick starts the drag
		// with Alt held.
		pump(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS
				&& GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS);
		Game.ticks(1);
		robot.mouseMove(windowX[0] + toX, windowY[0] + toY);
		// Waits until the game's mouse reports the target point, so the tick after moves the
		// widget the whole way.
		pump(() -> Game.client.field_1729.method_68879(Game.client.method_22683()) == toX
				&& Game.client.field_1729.method_68883(Game.client.method_22683()) == toY);
		Game.ticks(1);
		// The button goes up and is ticked while Alt is still down, so the release ends the Alt
		// drag that the save is checked against.
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		pump(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_RELEASE);
		Game.ticks(1);
		robot.keyRelease(KeyEvent.VK_ALT);
		pump(() -> GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_RELEASE);
	}

	@Test
	void altDragMovesCompactHudAndSavesOnRelease() throws AWTException, InterruptedException, IOException {
		// P shows the compact HUD; the frame then records its bounds for getLastBounds.
		Game.press(GLFW.GLFW_KEY_P);
		Game.ticks(1);
		Game.frame();
		HudLayout.Bounds bounds = CompactEntityHud.getLastBounds();
		Robot robot = new Robot();

		// Grabbing 10,10 inside and moving by -300,+200 shifts the corner by the same offset, to x
		// - 300 and y + 200.
		drag(robot, bounds.x() + 10, bounds.y() + 10, bounds.x() - 290, bounds.y() + 210);
		assertEquals(bounds.x() - 300, PieMobConfig.get().compactHudX);
		assertEquals(bounds.y() + 200, PieMobConfig.get().compactHudY);
		JsonObject saved = JsonParser.parseString(Game.settings()).getAsJsonObject();
		assertEquals(bounds.x() - 300, saved.get("compact_hud_x").getAsInt());
		assertEquals(bounds.y() + 200, saved.get("compact_hud_y").getAsInt());

		// Past the top-left edge the widget stops at the edge rather than going back to its default.
		Game.frame();
		// Grabbing at the old 10,10 offset and dropping at 4,4 would put the corner at -6,-6; it
		// clamps to 0,0 instead of reading as negative.
		drag(robot, bounds.x() - 290, bounds.y() + 210, 4, 4);
		assertEquals(0, PieMobConfig.get().compactHudX);
		assertEquals(0, PieMobConfig.get().compactHudY);
		Game.frame();
		// The next frame draws the widget at the saved 0,0.
		assertEquals(0, CompactEntityHud.getLastBounds().x());
		assertEquals(0, CompactEntityHud.getLastBounds().y());
	}

	@Test
	void resolvePositionDefaultsOnNegativeAndKeepsWidgetOnScreen() {
		// A negative saved x gives the default 30,40, while 0 in the next case is kept as a real
		// position; 300,500 clamps to 320-100 and 240-50, and a widget larger than the screen is
		// pinned at 0,0.
		assertEquals(new HudLayout.Bounds(30, 40, 100, 50), HudLayout.resolvePosition(-1, -5, 30, 40, 320, 240, 100, 50));
		assertEquals(new HudLayout.Bounds(0, 12, 100, 50), HudLayout.resolvePosition(0, 12, 30, 40, 320, 240, 100, 50));
		assertEquals(new HudLayout.Bounds(220, 190, 100, 50), HudLayout.resolvePosition(300, 500, 0, 0, 320, 240, 100, 50));
		assertEquals(new HudLayout.Bounds(0, 0, 400, 300), HudLayout.resolvePosition(10, 10, 0, 0, 320, 240, 400, 300));
	}
}
