/*
 * Draws a small widget that shows a list of per-type counts beside a ring pie, with a total under
 * the pie, using the cached compact snapshot. Each render measures the list, sizes the widget, and
 * resolves its position from the config, falling back to the top-right corner. It stores the
 * resulting bounds in lastBounds so the drag controller can hit-test the widget between frames.
 * While the widget is hidden those bounds have zero size, so no click can land on it.
 */
package ru.briromex.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import ru.briromex.EntityStatsCache;
import ru.briromex.EntityStatsCollector;
import ru.briromex.BriroMexClient;
import ru.briromex.config.PieMobConfig;

/**
 * Compact pie chart with per-type counts.
 */
public final class CompactEntityHud {

	private static final int PIE_OUTER_RADIUS = 34;
	private static final int PIE_INNER_RADIUS = 12;
	private static final int MARGIN = 10;
	private static final int LIST_GAP = 6;
	private static final int LINE_HEIGHT = 10;
	private static final int TOTAL_TEXT_GAP = 3;

	/**
	 * Holds the bounds from the last frame drawn, not the current one, because the drag controller
	 * reads them for hit-testing and grab offsets.
	 */
	private static HudLayout.Bounds lastBounds = new HudLayout.Bounds(0, 0, 0, 0);

	private CompactEntityHud() {
	}

	public static HudLayout.Bounds getLastBounds() {
		return lastBounds;
	}

	public static void render(class_332 graphics, class_9779 tickCounter) {
		if (!BriroMexClient.isCompactHudVisible()) {
			// A zero-width rectangle makes contains false for every point, so a hidden widget
			// cannot be grabbed.
			lastBounds = new HudLayout.Bounds(0, 0, 0, 0);
			return;
		}
		class_310 client = class_310.method_1551();
		// Unlike the hidden case above, this return keeps lastBounds at its previous value.
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		EntityStatsCollector.Snapshot snapshot = EntityStatsCache.get().compact();
		class_327 font = client.field_1772;
		List<EntityStatsCollector.Entry> entries = snapshot.entries();
		List<String> lines = new ArrayList<>(entries.size());
		for (EntityStatsCollector.Entry entry : entries) {
			lines.add(formatLine(entry));
		}
		int listWidth = HudLayout.measureTextWidth(font, lines);
		int listHeight = entries.size() * LINE_HEIGHT;
		// The pie block is the pie's diameter plus one text line and a gap for the total; with a
		// font height of 9 this is 68 + 9 + 3 = 80.
		int pieBlockHeight = PIE_OUTER_RADIUS * 2 + font.field_2000 + TOTAL_TEXT_GAP;
		// Puts the list, the gap and the pie side by side; a 50-pixel list gives 50 + 6 + 68 =
		// 124.
		int widgetWidth = listWidth + LIST_GAP + PIE_OUTER_RADIUS * 2;
		int widgetHeight = Math.max(listHeight, pieBlockHeight);

		int screenWidth = graphics.method_51421();
		int screenHeight = graphics.method_51443();
		PieMobConfig config = PieMobConfig.get();
		int defaultX = screenWidth - widgetWidth - MARGIN;
		int defaultY = MARGIN;
		HudLayout.Bounds bounds = HudLayout.resolvePosition(config.compactHudX, config.compactHudY, defaultX, defaultY,
				screenWidth, screenHeight, widgetWidth, widgetHeight);
		lastBounds = bounds;

		int pieCenterX = HudLayout.pieCenterX(bounds.x(), listWidth, LIST_GAP, PIE_OUTER_RADIUS);
		int pieCenterY = bounds.y() + PIE_OUTER_RADIUS;

		PieRenderer.drawRingPie(graphics, pieCenterX, pieCenterY, PIE_INNER_RADIUS, PIE_OUTER_RADIUS, entries, snapshot.total());

		int listX = bounds.x();
		// Centres the list vertically on the pie; four entries give a 40-pixel list that starts 20
		// pixels above the pie's centre.
		int listY = pieCenterY - listHeight / 2;
		for (int i = 0; i < entries.size(); i++) {
			EntityStatsCollector.Entry entry = entries.get(i);
			int y = listY + i * LINE_HEIGHT;
			// OR-ing in 0xFF000000 forces full alpha, so a color stored without alpha bits still
			// draws opaque.
			graphics.method_51433(font, lines.get(i), listX, y, entry.color() | 0xFF000000, true);
		}

		String totalText = "Σ " + snapshot.total();
		// Centres the total horizontally under the pie by subtracting half its measured width.
		int totalX = pieCenterX - font.method_1727(totalText) / 2;
		int totalY = pieCenterY + PIE_OUTER_RADIUS + TOTAL_TEXT_GAP;
		graphics.method_51433(font, totalText, totalX, totalY, 0xFFE8EAFF, true);

		if (HudDragController.shouldHighlight(client)) {
			// Draws the outline one pixel outside the bounds on every side, so it frames the
			// widget rather than covering it.
			graphics.method_73198(bounds.x() - 1, bounds.y() - 1, bounds.width() + 2, bounds.height() + 2, 0xFF6A7CFF);
		}
	}

	/**
	 * Builds each line as the count, a space, then the resolved label; measuring and drawing both
	 * use these same strings.
	 */
	private static String formatLine(EntityStatsCollector.Entry entry) {
		return entry.count() + " " + entry.resolveLabel();
	}
}
