/*
 * Checks the full entity list HUD, shown with L, against the texts one frame draws. A frame holds
 * a total header, then count and label pairs by descending count, with hidden types left out and a
 * row counter last. The window is only 200 high, so a world with every registered type needs
 * scrolling, which the second test drives with wheel events.
 */
package ru.briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.briromex.config.PieMobConfig;

class FullListTest {
	@BeforeAll
	static void start() throws IOException {
		// 200 high leaves room for 19 rows.
		Game.start(854, 200, "player 8 64 8");
		Game.press(GLFW.GLFW_KEY_L);
		Game.ticks(1);
	}

	@Test
	void listsTypesByCountLeavingHiddenTypesOut() throws IOException {
		Game.load("player 8 64 8", "minecraft:player 1 64 1", "minecraft:player 2 64 2", "minecraft:zombie 3 64 3",
				"minecraft:zombie 4 64 4", "minecraft:zombie 5 64 5", "minecraft:cow 6 64 6", "minecraft:cow 7 64 7",
				"minecraft:item 8 64 8");
		// invalidate makes the next tick recount instead of waiting for the period.
		EntityStatsCache.invalidate();
		Game.ticks(1);
		// Three players (the local one included), three zombies, two cows and an item make 9.
		assertEquals(List.of("Entities: 9", "3", "Players", "3", "Zombie", "2", "Cow", "1", "Item"), Game.frame());

		PieMobConfig.get().setEntityVisible("minecraft:cow", false);
		EntityStatsCache.invalidate();
		Game.ticks(1);
		PieMobConfig.get().setEntityVisible("minecraft:cow", true);
		// The cows are hidden only for the recount tick; the frame reads the snapshot taken then,
		// so it shows 7.
		assertEquals(List.of("Entities: 7", "3", "Players", "3", "Zombie", "1", "Item"), Game.frame());
	}

	@Test
	void wheelNotchMovesOneRowWithinTheList() throws IOException {
		Game.load(Game.withEveryType("player 8 64 8"));
		Game.press(GLFW.GLFW_KEY_L);
		Game.press(GLFW.GLFW_KEY_L);
		Game.ticks(1);
		List<String> top = Game.frame();
		assertEquals("1-19 / 21", top.getLast());

		// A -3 wheel moves one row, not three: each row is two texts after the header, so the old
		// second label becomes the first.
		Game.client.onScroll(0.0, -3.0);
		Game.ticks(1);
		List<String> scrolled = Game.frame();
		assertEquals("2-20 / 21", scrolled.getLast());
		assertEquals(top.get(4), scrolled.get(2));

		// The second notch is clamped at the last row, so 3-21 is the end, and +1 moves back one
		// row.
		Game.client.onScroll(0.0, -1.0);
		Game.ticks(1);
		Game.client.onScroll(0.0, -1.0);
		Game.ticks(1);
		assertEquals("3-21 / 21", Game.frame().getLast());
		Game.client.onScroll(0.0, 1.0);
		Game.ticks(1);
		assertTrue(Game.frame().contains("2-20 / 21"));
	}
}
