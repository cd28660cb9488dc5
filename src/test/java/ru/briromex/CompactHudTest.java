/*
 * Drives one running game with key presses, ticks and world loads to check the compact HUD. It
 * checks which entities count as players, mobs and other, the Σ total it draws, how often
 * EntityStatsCache recounts, and how the detailed snapshot colors types by rank. The game and its
 * HUD toggle persist from test to test, so tests set visibility through showCompact, and Game.load
 * replaces the world each time.
 */
package ru.briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.briromex.config.PieMobConfig;

class CompactHudTest {
	@BeforeAll
	static void start() throws IOException {
		Game.start(854, 480, "player 8 64 8");
	}

	/**
	 * Presses P only when the current state differs, so the call is idempotent; the tick that
	 * follows is where the first count happens once shown.
	 */
	private static void showCompact(boolean visible) {
		if (BriroMexClient.isCompactHudVisible() != visible) {
			Game.press(GLFW.GLFW_KEY_P);
		}
		Game.ticks(1);
	}

	/**
	 * Formats each entry as count then label, e.g. "2 Players", which is the text the HUD draws,
	 * so the lists compare with Game.frame output.
	 */
	private static List<String> lines(EntityStatsCollector.Snapshot snapshot) {
		return snapshot.entries().stream().map(entry -> entry.count() + " " + entry.resolveLabel()).toList();
	}

	@Test
	void countsPlayersMobsAndOtherInsideSimulationDistance() throws IOException {
		showCompact(false);
		// Chunk 0 at distance 12: blocks -192 up to 208 in x and z.
		Game.load("player 8 64 8", "minecraft:player 20 64 -30", "minecraft:player 0 64 900",
				"minecraft:zombie 200 64 20", "minecraft:cow -192 64 0", "minecraft:cow -193 64 0",
				"minecraft:item 9 -60 9", "minecraft:arrow 250 64 0", "minecraft:spider 0 64 -300");
		// showCompact(false) guarantees this press turns the HUD on, so the next tick counts the
		// freshly loaded world.
		Game.press(GLFW.GLFW_KEY_P);
		Game.ticks(1);

		List<String> lines = lines(EntityStatsCache.get().compact());
		// Inside -192..208 lie the local player and the one at 20,-30, the zombie at 200 and cow
		// at -192, and the item; the player at z 900, cow at -193, arrow at 250 and spider at z
		// -300 fall outside.
		assertEquals(List.of("2 Players", "2 Mobs", "1 Other"), lines);
		assertEquals(5, EntityStatsCache.get().compact().total());
		List<String> drawn = Game.frame();
		assertTrue(drawn.containsAll(lines), drawn.toString());
		assertTrue(drawn.contains("Σ 5"), drawn.toString());
	}

	@Test
	void cacheCountsAtOnceThenEvery21stTickAndRestsWhileHidden() throws IOException {
		showCompact(false);
		// While hidden the cache must keep this very snapshot through 30 ticks and a changed
		// world.
		EntityStatsCollector.DataSnapshot kept = EntityStatsCache.get();
		Game.load("player 8 64 8", "minecraft:cow 1 64 1");
		Game.ticks(30);
		assertSame(kept, EntityStatsCache.get());

		showCompact(true);
		// Shown again, the first tick counts at once: the local player and one cow.
		assertEquals(2, EntityStatsCache.get().compact().total());
		Game.load("player 8 64 8", "minecraft:cow 1 64 1", "minecraft:cow 2 64 2");
		// Twenty more ticks keep the old total and the 21st picks up the third entity, so a
		// recount comes every 21 ticks.
		Game.ticks(20);
		assertEquals(2, EntityStatsCache.get().compact().total());
		Game.ticks(1);
		assertEquals(3, EntityStatsCache.get().compact().total());
	}

	@Test
	void playersNeverUnderOneAndColorsFollowRankAmongAllTypes() throws IOException {
		// Above the world's top the local player is left out of the count.
		Game.load("player 8 400 8");
		// collect is called directly, bypassing the cache and the toggle.
		EntityStatsCollector.DataSnapshot alone = EntityStatsCollector.collect(Game.client);
		assertEquals(List.of("1 Players"), lines(alone.compact()));
		assertTrue(alone.detailed().entries().isEmpty());
		Game.load("player 8 400 8", "minecraft:cow 1 64 1");
		EntityStatsCollector.DataSnapshot withCow = EntityStatsCollector.collect(Game.client);
		// With one cow all three rows appear, Other at 0, and the total of 2 includes the player
		// floored at one.
		assertEquals(List.of("1 Players", "1 Mobs", "0 Other"), lines(withCow.compact()));
		assertEquals(2, withCow.compact().total());

		// Three players rank first; the other types, one each, follow by id.
		Game.load(Game.withEveryType("player 8 64 8", "minecraft:player 1 64 1", "minecraft:player 2 64 2"));
		// Hidden types are dropped before ranking, and visibility is restored right after collect
		// so later tests see the default.
		PieMobConfig.get().setEntityVisible("minecraft:armor_stand", false);
		Map<String, Integer> colors = EntityStatsCollector.collect(Game.client).detailed().entries().stream()
				.collect(Collectors.toMap(EntityStatsCollector.Entry::typeId, EntityStatsCollector.Entry::color));
		PieMobConfig.get().setEntityVisible("minecraft:armor_stand", true);

		assertFalse(colors.containsKey("minecraft:armor_stand"));
		assertEquals(EntityStatsCollector.COLOR_PLAYERS, colors.get(EntityStatsCollector.TYPE_PLAYERS));
		// Rank 2 keeps its color behind the hidden rank 1; rank 15 wraps to the first color and
		// rank 16 to the second.
		assertEquals(0xFF6BCB77, colors.get("minecraft:arrow"));
		assertEquals(0xFFFF6B6B, colors.get("minecraft:sheep"));
		assertEquals(0xFFFFD93D, colors.get("minecraft:skeleton"));
	}
}
