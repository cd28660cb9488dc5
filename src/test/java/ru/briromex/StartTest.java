/*
 * Checks what the client entrypoint leaves once Game.start has run. That means default settings on
 * disk, two HUD layers placed before chat, one end-of-tick listener, one reload listener, and the
 * P, L and O keys. Further tests cover the recount after a resource reload and how
 * PieMobConfig.load handles full, partial, empty, null and broken files. A last test reaches the
 * debug overlay mixin's line filter by reflection.
 */
package ru.briromex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.briromex.config.EntityTypeCatalog;
import ru.briromex.config.PieMobConfig;
import ru.briromex.config.PieMobMenuScreen;
import ru.briromex.mixin.DebugScreenOverlayMixin;

class StartTest {
	@BeforeAll
	static void start() throws IOException {
		Game.start(854, 480, "player 8 64 8", "minecraft:zombie 10 64 10");
	}

	@Test
	void entrypointRegistersKeysLayersListenersAndWritesDefaults() {
		// Game.start deletes the config folder first and reads the file right after, so these are
		// freshly written defaults.
		JsonObject settings = JsonParser.parseString(Game.settingsAtStart).getAsJsonObject();
		for (String key : List.of("compact_hud_x", "compact_hud_y", "full_hud_x", "full_hud_y")) {
			// -1 means the HUD goes to its default place.
			assertEquals(-1, settings.get(key).getAsInt(), key);
		}
		assertEquals(0, settings.getAsJsonArray("hidden_entity_types").size());

		// attachElementBefore inserts at chat's index, so this order shows the compact layer was
		// attached first.
		assertEquals(List.of("briromex:compact_entity_hud", "briromex:full_entity_hud", "minecraft:chat"),
				HudElementRegistry.layers().stream().map(layer -> layer.id().toString()).toList());
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
		assertEquals(List.of("briromex:language_reload"), ResourceManagerHelper.get(class_3264.field_14188).listeners()
				.stream().map(listener -> listener.getFabricId().toString()).toList());

		Game.press(GLFW.GLFW_KEY_P);
		Game.press(GLFW.GLFW_KEY_L);
		Game.press(GLFW.GLFW_KEY_O);
		Game.ticks(1);
		assertTrue(BriroMexClient.isCompactHudVisible());
		assertTrue(BriroMexClient.isFullHudVisible());
		assertInstanceOf(PieMobMenuScreen.class, Game.client.field_1755);
		// Closes the menu so later tests begin without a screen.
		Game.client.method_1507(null);
	}

	@Test
	void reloadDropsCatalogAndRecountsOnNextTick() throws IOException {
		// The cache counts only while a HUD is shown, and test order is not fixed.
		if (!BriroMexClient.isCompactHudVisible()) {
			Game.press(GLFW.GLFW_KEY_P);
		}
		Game.ticks(2);
		int counted = EntityStatsCache.get().compact().total();
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		Game.load("player 8 64 8", "minecraft:cow 1 64 1", "minecraft:cow 2 64 2", "minecraft:pig 3 64 3");
		// One tick is too soon for the 21-tick recount, so the old total stands.
		Game.ticks(1);
		assertEquals(counted, EntityStatsCache.get().compact().total());

		// The reload drops the catalog and lets the very next tick recount: the player, two cows
		// and a pig make 4.
		Game.client.reloadResources();
		assertNotSame(catalog, EntityTypeCatalog.getCatalog());
		Game.ticks(1);
		assertEquals(4, EntityStatsCache.get().compact().total());
	}

	@Test
	void settingsFileIsReadAndEmptyNullOrBrokenGiveDefaults() throws IOException {
		// Keys left out fall back to -1 one by one.
		Files.writeString(Game.SETTINGS, "{\"compact_hud_x\": 40, \"full_hud_y\": 7, \"hidden_entity_types\": [\"minecraft:cow\"]}");
		PieMobConfig.load();
		assertEquals(40, PieMobConfig.get().compactHudX);
		assertEquals(-1, PieMobConfig.get().compactHudY);
		assertEquals(7, PieMobConfig.get().fullHudY);
		assertFalse(PieMobConfig.get().isEntityVisible("minecraft:cow"));

		// An empty file gives all defaults and clears the hidden set from the previous load.
		Files.writeString(Game.SETTINGS, "");
		PieMobConfig.load();
		assertEquals(-1, PieMobConfig.get().compactHudX);
		assertTrue(PieMobConfig.get().isEntityVisible("minecraft:cow"));

		// A null array counts as empty while the other keys still load.
		Files.writeString(Game.SETTINGS, "{\"full_hud_x\": 3, \"hidden_entity_types\": null}");
		PieMobConfig.load();
		assertEquals(3, PieMobConfig.get().fullHudX);
		assertTrue(PieMobConfig.get().isEntityVisible("minecraft:cow"));

		// Broken JSON drops even the readable compact_hud_x and gives defaults.
		Files.writeString(Game.SETTINGS, "{\"compact_hud_x\": 40,");
		PieMobConfig.load();
		assertEquals(-1, PieMobConfig.get().compactHudX);
	}

	/**
	 * Calls the mixin's line filter as the injected game would, since nothing applies the mixin to the
	 * stand-in overlay.
	 */
	@Test
	void debugOverlayKeepsOnlyCoordinateLinesWhileShown() throws ReflectiveOperationException {
		// An array so the anonymous overlay's method_53536 reads a flag the test flips later.
		boolean[] shown = {true};
		DebugScreenOverlayMixin overlay = new DebugScreenOverlayMixin() {
			@Override
			public boolean method_53536() {
				return shown[0];
			}
		};
		// Found by exact name and parameter types, then opened with setAccessible so it can be
		// invoked.
		Method filter = DebugScreenOverlayMixin.class.getDeclaredMethod("briromex$filterDebugLines", class_332.class,
				List.class, boolean.class, CallbackInfo.class);
		filter.setAccessible(true);
		List<String> all = List.of("Minecraft 1.21.9 (fabric)", "XYZ: 8.000 / 64.000 / 8.000",
				"Block: 8 64 8 [8 8 8]", "Chunk: 8 0 8 [0 0 in r.0.0.mca]", "Facing: north", "", "Biome: minecraft:plains");
		List<String> lines = new ArrayList<>(all);
		// The filter edits the list in place, so it must be mutable; only XYZ, Block and Chunk
		// remain.
		filter.invoke(overlay, null, lines, true, new CallbackInfo("method_51745", false));
		assertEquals(List.of("XYZ: 8.000 / 64.000 / 8.000", "Block: 8 64 8 [8 8 8]", "Chunk: 8 0 8 [0 0 in r.0.0.mca]"), lines);

		shown[0] = false;
		lines = new ArrayList<>(all);
		// With method_53536 false the lines come back untouched.
		filter.invoke(overlay, null, lines, true, new CallbackInfo("method_51745", false));
		assertEquals(all, lines);
	}
}
