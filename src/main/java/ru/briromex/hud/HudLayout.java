/*
 * Shared positioning math for the widgets: a Bounds record with hit-testing that includes the left
 * and top edges but excludes the right and bottom, placement clamped to the screen, the pie's
 * x-centre, and the widest text line.
 */
package ru.briromex.hud;

import net.minecraft.class_327;

/**
 * Screen-space positioning helpers for HUD widgets.
 */
public final class HudLayout {

	private HudLayout() {
	}

	public record Bounds(int x, int y, int width, int height) {
		public int right() {
			return x + width;
		}

		public int bottom() {
			return y + height;
		}

		public boolean contains(double mouseX, double mouseY) {
			return mouseX >= x && mouseX < right() && mouseY >= y && mouseY < bottom();
		}
	}

	/**
	 * A negative configured coordinate selects the default, and the result is clamped to keep the
	 * widget on screen; for example, x 400 on a 320-wide screen with a 124-wide widget becomes
	 * 196.
	 */
	public static Bounds resolvePosition(int configuredX, int configuredY, int defaultX, int defaultY,
			int screenWidth, int screenHeight, int widgetWidth, int widgetHeight) {
		int x = configuredX >= 0 ? configuredX : defaultX;
		int y = configuredY >= 0 ? configuredY : defaultY;
		x = Math.clamp(x, 0, Math.max(0, screenWidth - widgetWidth));
		y = Math.clamp(y, 0, Math.max(0, screenHeight - widgetHeight));
		return new Bounds(x, y, widgetWidth, widgetHeight);
	}

	public static int pieCenterX(int boundsX, int listWidth, int gap, int outerRadius) {
		return boundsX + listWidth + gap + outerRadius;
	}

	public static int measureTextWidth(class_327 font, Iterable<String> lines) {
		int widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, font.method_1727(line));
		}
		return widest;
	}
}
