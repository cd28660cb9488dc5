// Stand-in for Fabric API, not its code: the HUD layers that the stand-in game draws every frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public final class HudElementRegistry {
	/**
	 * The game's own layers; the stand-in's chat layer draws nothing.
	 */
	private static final List<Layer> LAYERS = new ArrayList<>(List.of(
			new Layer(VanillaHudElements.CHAT, (context, tickCounter) -> {
			})));

	private HudElementRegistry() {
	}

	public static void attachElementBefore(class_2960 beforeThis, class_2960 id, HudElement element) {
		int index = 0;
		while (!LAYERS.get(index).id().equals(beforeThis)) {
			++index;
		}
		LAYERS.add(index, new Layer(id, element));
	}

	/**
	 * The stand-in game's own: the layers in drawing order.
	 */
	public static List<Layer> layers() {
		return LAYERS;
	}

	public record Layer(class_2960 id, HudElement element) {
	}
}
