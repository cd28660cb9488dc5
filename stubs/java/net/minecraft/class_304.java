// Stand-in for Minecraft, not its code: a key binding, counting the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> BOUND = new ArrayList<>();

	private final int keyCode;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
		this.keyCode = keyCode;
	}

	/**
	 * True once for each press not yet taken.
	 */
	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		--timesPressed;
		return true;
	}

	/**
	 * The stand-in game's own: makes the binding known to the input.
	 */
	public static void bind(class_304 binding) {
		BOUND.add(binding);
	}

	/**
	 * The stand-in game's own: a key pressed while no screen is open counts for each binding on it.
	 */
	static void onKeyPressed(int keyCode) {
		for (class_304 binding : BOUND) {
			if (binding.keyCode == keyCode) {
				++binding.timesPressed;
			}
		}
	}

	/**
	 * A key binding category; its translation key is key.category.namespace.path.
	 */
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
