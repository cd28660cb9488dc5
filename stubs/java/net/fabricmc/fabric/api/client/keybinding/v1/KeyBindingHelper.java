// Stand-in for Fabric API, not its code: makes a key binding known to the stand-in game's input.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		class_304.bind(keyBinding);
		return keyBinding;
	}
}
