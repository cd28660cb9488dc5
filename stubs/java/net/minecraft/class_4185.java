// Stand-in for Minecraft, not its code: a button, drawn as a box with its label.
package net.minecraft;

public class class_4185 {
	private final class_2561 label;
	private final PressAction onPress;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	private class_4185(class_7840 builder) {
		this.label = builder.label;
		this.onPress = builder.onPress;
		this.x = builder.x;
		this.y = builder.y;
		this.width = builder.width;
		this.height = builder.height;
	}

	public static class_7840 method_46430(class_2561 label, PressAction onPress) {
		return new class_7840(label, onPress);
	}

	void render(class_332 context, class_327 font) {
		context.method_25294(x, y, x + width, y + height, 0xFF3C3F4A);
		context.method_73198(x, y, width, height, 0xFFA0A4B0);
		context.method_27534(font, label, x + width / 2, y + (height - font.field_2000) / 2 + 1, 0xFFFFFFFF);
	}

	boolean contains(double mouseX, double mouseY) {
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	/**
	 * No sound plays and no active or visible state is checked; the game's buttons check both and
	 * play a click.
	 */
	void press() {
		onPress.onPress(this);
	}

	@FunctionalInterface
	public interface PressAction {
		void onPress(class_4185 button);
	}

	/**
	 * The button builder.
	 */
	public static final class class_7840 {
		private final class_2561 label;
		private final PressAction onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private class_7840(class_2561 label, PressAction onPress) {
			this.label = label;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this);
		}
	}
}
