// Stand-in for Minecraft, not its code: draws into a CPU image with Java2D.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
	private final Graphics2D graphics;
	private final int width;
	private final int height;

	public class_332(BufferedImage image) {
		this.graphics = prepare(image);
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	static Graphics2D prepare(BufferedImage image) {
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return graphics;
	}

	/**
	 * Fills the rectangle between two corners.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/**
	 * A one-pixel outline inside the rectangle.
	 */
	public void method_73198(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		method_51433(font, string, centerX - font.method_1727(string) / 2, y, color, true);
	}

	public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		method_51433(font, text.getString(), x, y, color, shadow);
	}

	public void method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		method_51433(font, text.text(), x, y, color, shadow);
	}

	/**
	 * Every text drawn ends here; the shadow is the color at a quarter brightness, one pixel down
	 * and right.
	 */
	public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		// A Java2D sans-serif font stands in for the game's bitmap font, so text widths and
		// placement differ from the game's.
		graphics.setFont(font.font);
		int baseline = y + font.metrics.getAscent() - 1;
		if (shadow) {
			graphics.setColor(new Color(color & 0xFF000000 | (color >> 2 & 0x3F3F3F), true));
			graphics.drawString(text, x + 1, baseline + 1);
		}
		graphics.setColor(new Color(color, true));
		graphics.drawString(text, x, baseline);
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}
}
