// Stand-in for Minecraft, not its code: the text renderer, measuring with the font it draws with.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
	/** Font height. */
	public final int field_2000 = 9;
	final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
	final FontMetrics metrics = class_332.prepare(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)).getFontMetrics(font);

	public int method_1727(String text) {
		return metrics.stringWidth(text);
	}

	public int method_27525(class_2561 text) {
		return method_1727(text.getString());
	}

	/**
	 * Word-wraps at spaces; a word wider than maxWidth keeps a line of its own.
	 */
	public List<class_5481> method_1728(class_2561 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && method_1727(longer) > maxWidth) {
				lines.add(new class_5481(line));
				longer = word;
			}
			line = longer;
		}
		lines.add(new class_5481(line));
		return lines;
	}
}
