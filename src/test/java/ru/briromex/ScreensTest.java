/*
 * Clicks and scrolls through the mod's screens at fixed window points, then checks which screen is
 * open, what PieMobConfig holds and what the settings file saved. Before each test any screen is
 * closed and the hidden types cleared, because one game serves every test in the class. The tests
 * cover the menu opened with O and the way back to it, the filter screen's rows, column buttons
 * and scrolling, the catalog order, and the position screen's resets and exit.
 */
package ru.briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.briromex.config.EntityFilterScreen;
import ru.briromex.config.EntityTypeCatalog;
import ru.briromex.config.HudPositionScreen;
import ru.briromex.config.PieMobConfig;
import ru.briromex.config.PieMobMenuScreen;

/**
 * At 854 by 400: the filter screen's columns start at x 195 and 433, its rows at y 96, 11 of
 * them; the position screen's buttons sit at x 630 to 834.
 */
class ScreensTest {
	/**
	 * The first column's labels as the catalog must order them: Players pinned first, the rest
	 * alphabetical.
	 */
	private static final List<String> MOBS = List.of("Players", "Axolotl", "Bat", "Chicken", "Cod", "Cow", "Creeper",
			"Dolphin", "Glow Squid", "Pig", "Sheep", "Skeleton", "Spider", "Squid", "Tropical Fish", "Zombie");

	@BeforeAll
	static void start() throws IOException {
		Game.start(854, 400, "player 8 64 8", "minecraft:zombie 10 64 10");
	}

	@BeforeEach
	void closeScreens() {
		Game.client.method_1507(null);
		PieMobConfig.get().hiddenEntityTypes.clear();
	}

	@Test
	void menuOpensFilterAndPositionScreensAndComesBack() {
		Game.press(GLFW.GLFW_KEY_O);
		Game.ticks(1);
		class_437 menu = Game.client.field_1755;
		assertInstanceOf(PieMobMenuScreen.class, menu);

		// At x 427, y 178, 206 and 238 hit the menu's filter, position and close buttons.
		Game.click(427, 178);
		assertInstanceOf(EntityFilterScreen.class, Game.client.field_1755);
		// Escape here, and the position screen's 700,370 button below, both return the very same
		// menu instance.
		Game.press(GLFW.GLFW_KEY_ESCAPE);
		assertSame(menu, Game.client.field_1755);

		Game.click(427, 206);
		assertInstanceOf(HudPositionScreen.class, Game.client.field_1755);
		Game.click(700, 370);
		assertSame(menu, Game.client.field_1755);

		Game.click(427, 238);
		assertNull(Game.client.field_1755);
	}

	@Test
	void filterRowClickHidesTypeAndColumnButtonsSetWholeColumn() throws IOException {
		Game.client.method_1507(new EntityFilterScreen(null));
		// Rows start at y 96, 20 apart, so 106 + 200 is the middle of the eleventh row, Sheep.
		Game.click(250, 106 + 20 * 10);
		assertFalse(PieMobConfig.get().isEntityVisible("minecraft:sheep"));
		// The click saves at once; the file then names the hidden id.
		assertTrue(Game.settings().contains("minecraft:sheep"));

		// Column buttons sit at y 77: 365 hides every mob and leaves the others.
		Game.click(365, 77);
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		assertTrue(catalog.mobs().stream().noneMatch(entry -> PieMobConfig.get().isEntityVisible(entry.typeId())));
		assertTrue(catalog.others().stream().allMatch(entry -> PieMobConfig.get().isEntityVisible(entry.typeId())));
		// 600 hides the whole second column and 250 shows the first again, so the file lists
		// exactly the others.
		Game.click(600, 77);
		Game.click(250, 77);
		assertTrue(catalog.mobs().stream().allMatch(entry -> PieMobConfig.get().isEntityVisible(entry.typeId())));
		JsonObject saved = JsonParser.parseString(Game.settings()).getAsJsonObject();
		assertEquals(catalog.others().size(), saved.getAsJsonArray("hidden_entity_types").size());
	}

	@Test
	void catalogPinsPlayersThenSortsByLabelIntoSpawnGroupColumns() {
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		assertEquals(MOBS, catalog.mobs().stream().map(EntityTypeCatalog.Entry::label).toList());
		assertEquals(List.of("Armor Stand", "Arrow", "Experience Orb", "Item", "Oak Boat"),
				catalog.others().stream().map(EntityTypeCatalog.Entry::label).toList());
	}

	@Test
	void filterColumnScrollsOneRowANotchAndNotWhenItFits() {
		// With the pointer over the first column, which shows 11 of its 16 rows, -3 moves one row.
		Game.client.method_1507(new EntityFilterScreen(null));
		Game.client.onCursorPos(250, 150);
		Game.client.onScroll(0.0, -3.0);
		assertEquals(MOBS.subList(1, 12), shownMobs());

		// The second notch up stops at the top rather than scrolling past it.
		Game.client.onScroll(0.0, 1.0);
		Game.client.onScroll(0.0, 1.0);
		assertEquals(MOBS.subList(0, 11), shownMobs());

		// The second column's five entries fit, so scrolling over it changes nothing.
		Game.client.onCursorPos(500, 150);
		Game.client.onScroll(0.0, -1.0);
		assertEquals(MOBS.subList(0, 11), shownMobs());
		assertTrue(Game.frame().contains("☑ Armor Stand"));
	}

	/**
	 * Strips the two-character checked prefix and keeps only mob labels, so second-column rows
	 * drop out.
	 */
	private static List<String> shownMobs() {
		return Game.frame().stream().filter(text -> text.startsWith("☑ ")).map(text -> text.substring(2))
				.filter(MOBS::contains).toList();
	}

	@Test
	void positionScreenShowsBothHudsResetsAndRestoresVisibility() throws IOException {
		// Nothing toggled a HUD in this class, so the screen must draw both itself and leave them
		// hidden on exit.
		assertFalse(BriroMexClient.isAnyHudVisible());
		PieMobConfig.get().compactHudX = 100;
		PieMobConfig.get().compactHudY = 100;
		PieMobConfig.get().fullHudX = 50;
		PieMobConfig.get().fullHudY = 60;
		Game.client.method_1507(new HudPositionScreen(null));
		List<String> drawn = Game.frame();
		assertTrue(drawn.stream().anyMatch(text -> text.startsWith("Σ ")), drawn.toString());
		assertTrue(drawn.stream().anyMatch(text -> text.startsWith("Entities: ")), drawn.toString());

		// 700,320 resets and saves only the compact position; 700,350 resets the full one.
		Game.click(700, 320);
		JsonObject saved = JsonParser.parseString(Game.settings()).getAsJsonObject();
		assertEquals(-1, saved.get("compact_hud_x").getAsInt());
		assertEquals(-1, saved.get("compact_hud_y").getAsInt());
		assertEquals(50, saved.get("full_hud_x").getAsInt());
		Game.click(700, 350);
		assertEquals(-1, PieMobConfig.get().fullHudX);
		assertEquals(-1, PieMobConfig.get().fullHudY);

		// With a null parent, leaving closes the screen and both HUDs stay hidden.
		Game.click(700, 370);
		assertNull(Game.client.field_1755);
		assertFalse(BriroMexClient.isAnyHudVisible());
	}
}
