/*
 * Draws a scrollable list of entries from the detailed cached snapshot. Each line shows a count
 * and a colour-coded label trimmed to a maximum width, under a title with the total and beside a
 * ring pie. The number of visible lines follows from the screen height, and the static
 * scrollOffset, clamped every frame, picks the first one. handleScroll moves it by one line for
 * each call that finds accumulated wheel input, and resetScroll returns to the top. render walks
 * the same visible window twice: once to measure the widget for positioning, then to draw it,
 * storing the resolved bounds for the drag controller.
 */
package ru.briromex.hud;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import ru.briromex.EntityStatsCache;
import ru.briromex.EntityStatsCollector;
import ru.briromex.BriroMexClient;
import ru.briromex.config.PieMobConfig;
import ru.briromex.mixin.MouseHandlerAccessor;
import ru.briromex.mixin.ScrollWheelHandlerAccessor;

/**
 * Scrollable list of all loaded entities with counts and a small pie.
 */
public final class FullEntityListHud {

	private static final int MARGIN = 6;
	private static final int TEXT_PAD = 1;
	private static final int LINE_GAP = 1;
	private static final int LINE_HEIGHT = 9;
	private static final int PIE_OUTER_RADIUS = 40;
	private static final int PIE_INNER_RADIUS = 14;
	private static final int PIE_GAP = 10;
	private static final int COUNT_GAP = 4;
	private static final int MAX_LABEL_WIDTH = 160;
	private static final int BACKGROUND_COLOR = 0xC0101010;

	/**
	 * Index of the first visible entry; render and handleScroll both change it and both clamp it
	 * to the current entry count.
	 */
	private static int scrollOffset;
	private static HudLayout.Bounds lastBounds = new HudLayout.Bounds(0, 0, 0, 0);

	private FullEntityListHud() {
	}

	public static HudLayout.Bounds getLastBounds() {
		return lastBounds;
	}

	public static void render(class_332 graphics, class_9779 tickCounter) {
		if (!BriroMexClient.isFullHudVisible()) {
			lastBounds = new HudLayout.Bounds(0, 0, 0, 0);
			return;
		}
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		EntityStatsCollector.Snapshot snapshot = EntityStatsCache.get().detailed();
		class_327 font = client.field_1772;
		List<EntityStatsCollector.Entry> entries = snapshot.entries();
		int screenWidth = graphics.method_51421();
		int screenHeight = graphics.method_51443();

		String title = class_2561.method_43469(EntityStatsCollector.KEY_FULL_TITLE, snapshot.total()).getString();
		int titleWidth = font.method_1727(title);
		// Vertical offset from the widget's top to the first entry row: one title line plus a gap.
		int listTop = font.field_2000 + LINE_GAP;
		int listAreaHeight = screenHeight - MARGIN * 2 - listTop;
		// With a screen height of 240 and a font height of 9, listTop is 10, the area is 240 - 12
		// - 10 = 218, and 218 / 9 gives 24 lines; the max keeps at least one line on tiny screens.
		int visibleLines = Math.max(1, listAreaHeight / LINE_HEIGHT);

		int maxScroll = Math.max(0, entries.size() - visibleLines);
		// Re-clamped each frame because the entry count can shrink between frames; 30 entries with
		// 24 visible allow offsets 0 through 6.
		scrollOffset = Math.clamp(scrollOffset, 0, maxScroll);

		// Starts at the title width so the widget is never narrower than the title.
		int listWidth = titleWidth;
		int contentHeight = listTop;
		// This measuring pass must walk the same window and trim labels the same way as the
		// drawing loop below, or the bounds would not match what is drawn.
		for (int i = 0; i < visibleLines; i++) {
			int index = scrollOffset + i;
			if (index >= entries.size()) {
				break;
			}
			EntityStatsCollector.Entry entry = entries.get(index);
			String countText = String.valueOf(entry.count());
			String label = trimLabel(font, entry.resolveLabel(), MAX_LABEL_WIDTH);
			listWidth = Math.max(listWidth, font.method_1727(countText) + COUNT_GAP + font.method_1727(label));
			contentHeight += LINE_HEIGHT;
		}

		// An extra row for the position hint appears only when the list does not fit.
		if (maxScroll > 0) {
			contentHeight += LINE_HEIGHT;
			listWidth = Math.max(listWidth, font.method_1727(buildScrollHint(entries.size(), visibleLines)));
		}

		int widgetWidth = listWidth + TEXT_PAD * 2 + PIE_GAP + PIE_OUTER_RADIUS * 2;
		// The height is at least the pie's diameter, because the pie sits at the top of the
		// widget.
		int widgetHeight = Math.max(contentHeight, PIE_OUTER_RADIUS * 2);

		PieMobConfig config = PieMobConfig.get();
		// With no configured position, the widget defaults to the top-left corner, inset by the
		// margin.
		HudLayout.Bounds bounds = HudLayout.resolvePosition(config.fullHudX, config.fullHudY, MARGIN, MARGIN,
				screenWidth, screenHeight, widgetWidth, widgetHeight);
		lastBounds = bounds;

		int textX = bounds.x();
		int y = bounds.y();
		int maxTextRight = textX;

		// The backdrop is filled before the text so the text draws on top of it.
		drawTextBackdrop(graphics, font, textX, y, titleWidth);
		maxTextRight = Math.max(maxTextRight, textX + titleWidth);
		graphics.method_51433(font, title, textX, y, 0xFFE8EAFF, true);
		y += listTop;

		for (int i = 0; i < visibleLines; i++) {
			int index = scrollOffset + i;
			if (index >= entries.size()) {
				break;
			}
			EntityStatsCollector.Entry entry = entries.get(index);
			String countText = String.valueOf(entry.count());
			String label = trimLabel(font, entry.resolveLabel(), MAX_LABEL_WIDTH);
			int countWidth = font.method_1727(countText);
			int labelWidth = font.method_1727(label);
			int labelX = textX + countWidth + COUNT_GAP;

			drawTextBackdrop(graphics, font, textX, y, countWidth);
			drawTextBackdrop(graphics, font, labelX, y, labelWidth);
			maxTextRight = Math.max(maxTextRight, textX + countWidth);
			maxTextRight = Math.max(maxTextRight, labelX + labelWidth);

			graphics.method_51433(font, countText, textX, y, 0xFFCCCCCC, true);
			graphics.method_51433(font, label, labelX, y, entry.color() | 0xFF000000, true);
			y += LINE_HEIGHT;
		}

		if (maxScroll > 0) {
			String scrollHint = buildScrollHint(entries.size(), visibleLines);
			int hintWidth = font.method_1727(scrollHint);
			drawTextBackdrop(graphics, font, textX, y, hintWidth);
			maxTextRight = Math.max(maxTextRight, textX + hintWidth);
			graphics.method_51433(font, scrollHint, textX, y, 0xFF888888, true);
		}

		// Uses the padded list width, matching the width used for widgetWidth, so the pie lands at
		// the widget's right edge.
		int pieCenterX = HudLayout.pieCenterX(bounds.x(), listWidth + TEXT_PAD * 2, PIE_GAP, PIE_OUTER_RADIUS);
		int pieCenterY = bounds.y() + PIE_OUTER_RADIUS;
		PieRenderer.drawRingPie(graphics, pieCenterX, pieCenterY, PIE_INNER_RADIUS, PIE_OUTER_RADIUS, entries, snapshot.total());

		if (HudDragController.shouldHighlight(client)) {
			graphics.method_73198(bounds.x() - 1, bounds.y() - 1, bounds.width() + 2, bounds.height() + 2, 0xFF6A7CFF);
		}
	}

	/**
	 * Gives a 1-based, inclusive range; offset 5 with 24 visible lines and 30 entries gives "6-29
	 * / 30".
	 */
	private static String buildScrollHint(int entryCount, int visibleLines) {
		return (scrollOffset + 1) + "-" + Math.min(scrollOffset + visibleLines, entryCount) + " / " + entryCount;
	}

	/**
	 * Fills a translucent box one pixel larger than the text on each side; empty text gets no box.
	 */
	private static void drawTextBackdrop(class_332 graphics, class_327 font, int x, int y, int textWidth) {
		if (textWidth <= 0) {
			return;
		}
		int top = y - 1;
		int bottom = y + font.field_2000 + 1;
		graphics.method_25294(x - 1, top, x + textWidth + 1, bottom, BACKGROUND_COLOR);
	}

	/**
	 * Reads the accumulated vertical wheel input through the mixin accessors and turns it into a
	 * one-line scroll. It does nothing while the list is hidden, when client.field_1755 is set, in
	 * position-edit mode, or while dragging or holding Alt, so wheel input is not taken during
	 * those.
	 */
	public static void handleScroll(class_310 client) {
		if (!BriroMexClient.isFullHudVisible() || client.field_1755 != null || BriroMexClient.isPositionEditMode()) {
			return;
		}
		if (HudDragController.isDragging() || HudDragController.isAltHeld(client)) {
			return;
		}

		ScrollWheelHandlerAccessor scroller = (ScrollWheelHandlerAccessor) ((MouseHandlerAccessor) client.field_1729).briromex$getScrollWheelHandler();
		double scroll = scroller.briromex$getAccumulatedScrollY();
		if (scroll == 0.0D) {
			return;
		}

		// Only the sign is used, so one call moves at most one line; a positive value moves the
		// list toward its start.
		int steps = (int) Math.signum(scroll);
		int entryCount = EntityStatsCache.get().detailed().entries().size();
		int screenHeight = client.method_22683().method_4502();
		int listTop = MARGIN + client.field_1772.field_2000 + LINE_GAP;
		int listAreaHeight = screenHeight - MARGIN * 2 - listTop;
		int visibleLines = Math.max(1, listAreaHeight / LINE_HEIGHT);
		// The upper limit comes from the current window height, so the new offset is clamped
		// without waiting for the next render.
		int maxScroll = Math.max(0, entryCount - visibleLines);
		scrollOffset = Math.clamp(scrollOffset - steps, 0, maxScroll);
		// Clearing the accumulated value consumes it, so the same input is not applied again on
		// the next call.
		scroller.briromex$setAccumulatedScrollY(0.0D);
	}

	public static void resetScroll() {
		scrollOffset = 0;
	}

	/**
	 * Returns the label unchanged if it fits. Otherwise it drops one trailing character at a time
	 * until the label plus an ellipsis fits maxWidth, and it stops at one character even if that
	 * is still too wide.
	 */
	private static String trimLabel(class_327 font, String label, int maxWidth) {
		if (font.method_1727(label) <= maxWidth) {
			return label;
		}
		String ellipsis = "…";
		String trimmed = label;
		while (trimmed.length() > 1 && font.method_1727(trimmed + ellipsis) > maxWidth) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		return trimmed + ellipsis;
	}
}
