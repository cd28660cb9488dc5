/*
 * Sets up the client side of the mod: it loads the config, hooks a resource-reload listener,
 * registers three key bindings and two HUD layers, and runs a per-tick handler. The static
 * visibility flags are the shared state here: HUD renderers and EntityStatsCache read them through
 * the is…Visible getters. The tick handler toggles those flags from key presses, then drives
 * scrolling, dragging and the stats refresh in that order. Position edit mode forces both HUDs
 * visible and puts back the saved toggle state when it ends.
 */
package ru.briromex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import ru.briromex.config.EntityTypeCatalog;
import ru.briromex.config.PieMobConfig;
import ru.briromex.config.PieMobMenuScreen;
import ru.briromex.hud.CompactEntityHud;
import ru.briromex.hud.FullEntityListHud;
import ru.briromex.hud.HudDragController;

public class BriroMexClient implements ClientModInitializer {
	public static final String MOD_ID = "briromex";

	private static class_304 toggleCompactHudKey;
	private static class_304 toggleFullHudKey;
	private static class_304 openSettingsKey;
	private static boolean compactHudVisible;
	private static boolean fullHudVisible;
	private static boolean positionEditMode;
	/**
	 * Copies of the two toggles taken on entering edit mode and written back on exit.
	 */
	private static boolean savedCompactVisible;
	private static boolean savedFullVisible;

	/**
	 * Edit mode makes each panel report visible whatever its toggle says, so both render while
	 * positions are edited.
	 */
	public static boolean isCompactHudVisible() {
		return compactHudVisible || positionEditMode;
	}

	public static boolean isFullHudVisible() {
		return fullHudVisible || positionEditMode;
	}

	public static boolean isAnyHudVisible() {
		return isCompactHudVisible() || isFullHudVisible();
	}

	public static boolean isPositionEditMode() {
		return positionEditMode;
	}

	/**
	 * The F3 lines that give the player's position; DebugScreenOverlayMixin drops every other line.
	 */
	public static boolean isCoordinateLine(String line) {
		return line.startsWith("XYZ:") || line.startsWith("Block:") || line.startsWith("Chunk:");
	}

	public static void enterPositionEditMode() {
		// Repeated calls are ignored so the saved flags keep the state from the first entry.
		if (positionEditMode) {
			return;
		}

		savedCompactVisible = compactHudVisible;
		savedFullVisible = fullHudVisible;
		positionEditMode = true;

		// The panels may have just become visible, so the snapshot is recounted on the next tick
		// and the full list starts unscrolled.
		EntityStatsCache.invalidate();
		FullEntityListHud.resetScroll();
	}

	public static void exitPositionEditMode() {
		if (!positionEditMode) {
			return;
		}

		positionEditMode = false;
		// Any toggles pressed during edit mode are discarded here in favour of the saved values.
		compactHudVisible = savedCompactVisible;
		fullHudVisible = savedFullVisible;
	}

	@Override
	public void onInitializeClient() {
		PieMobConfig.load();

		// On each resource reload, the entity type catalog and the stats snapshot are cleared so
		// both are rebuilt.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655(MOD_ID, "language_reload");
			}

			@Override
			public void method_14491(class_3300 resourceManager) {
				EntityTypeCatalog.clearCache();
				EntityStatsCache.invalidate();
			}
		});

		class_304.class_11900 keyCategory = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));
		// Клавиши по умолчанию: P, L, O
		toggleCompactHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.briromex.toggle_compact_hud", class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, keyCategory));
		toggleFullHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.briromex.toggle_full_hud", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, keyCategory));
		openSettingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.briromex.open_settings", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, keyCategory));

		// Both HUD layers are drawn just before the chat layer.
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
				class_2960.method_60655(MOD_ID, "compact_entity_hud"),
				CompactEntityHud::render);
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
				class_2960.method_60655(MOD_ID, "full_entity_hud"),
				FullEntityListHud::render);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Each loop repeats until the binding reports no further press, so two presses in one
			// tick toggle twice.
			while (toggleCompactHudKey.method_1436()) {
				compactHudVisible = !compactHudVisible;

				// Only showing needs a recount; while hidden the cache stops refreshing on its
				// own.
				if (compactHudVisible) {
					EntityStatsCache.invalidate();
				}
			}

			while (toggleFullHudKey.method_1436()) {
				fullHudVisible = !fullHudVisible;

				if (fullHudVisible) {
					EntityStatsCache.invalidate();
					FullEntityListHud.resetScroll();
				}
			}

			while (openSettingsKey.method_1436()) {
				// The settings screen opens only while a player exists, with the current screen
				// passed in as its parent.
				if (client.field_1724 != null) {
					client.method_1507(new PieMobMenuScreen(client.field_1755));
				}
			}

			// Scroll and drag input are handled before the stats refresh on every tick.
			FullEntityListHud.handleScroll(client);
			HudDragController.tick(client);
			EntityStatsCache.tick(client);
		});
	}
}
