/*
 * Lists every entity type from EntityTypeCatalog in two scrollable columns, mobs on the left and
 * others on the right. The player can hide or show each type in PieMobConfig by clicking its row,
 * or a whole column at once with the show and hide buttons above it. Each change is saved to the
 * file at once, and EntityStatsCache.invalidate is called after it. Drawing, clicking and
 * scrolling each recompute the same layout from the screen size through the position helpers, so
 * hit areas match what was drawn. The first visible row of each column is kept in its own field
 * and clamped on every frame.
 */
package ru.briromex.config;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import ru.briromex.EntityStatsCache;
import ru.briromex.EntityStatsCollector;

public final class EntityFilterScreen extends class_437 {

	/**
	 * Sizes are in pixels: two 226-pixel columns plus the 12-pixel gap fill 464 of the 480-pixel
	 * panel, and the columns start 8 pixels inside it, leaving 8 on the right.
	 */
	private static final int PANEL_WIDTH = 480;
	private static final int ROW_HEIGHT = 20;
	private static final int COL_GAP = 12;
	private static final int COL_WIDTH = 226;

	/**
	 * Colors are ARGB; the row fills use low alpha so the panel shows through, with the hover fill
	 * brighter than both stripes.
	 */
	private static final int PANEL_BG = 0xA0181C24;
	private static final int PANEL_BORDER = 0xB06A7CFF;
	private static final int ROW_BG = 0x18FFFFFF;
	private static final int ROW_BG_ALT = 0x0CFFFFFF;
	private static final int ROW_HOVER = 0x30FFFFFF;
	private static final int HEADER_COLOR = 0xFF8EA8FF;
	private static final int TEXT_PRIMARY = 0xFFFFFFFF;
	private static final int TEXT_SECONDARY = 0xFFCCCCCC;
	private static final int TEXT_MUTED = 0xFF999999;
	private static final int TEXT_HIDDEN = 0xFF777777;

	/**
	 * Offsets are counted from panelY(); with panelY at 36 the headers sit at 56, the buttons at
	 * 68 and the list starts at 68 + 18 + 10 = 96.
	 */
	private static final int COLUMN_HEADER_Y_OFFSET = 20;
	private static final int COLUMN_BUTTON_Y_OFFSET = 32;
	private static final int COLUMN_BUTTON_HEIGHT = 18;
	private static final int LIST_TOP_GAP = 10;
	private static final int LIST_BOTTOM_PADDING = 24;

	private final class_437 parent;

	/**
	 * Index of the first entry drawn in each column; both start at 0 and are kept between 0 and
	 * entries minus visible rows by clampScroll.
	 */
	private int scrollMobs;
	private int scrollOther;

	public EntityFilterScreen(class_437 parent) {
		super(class_2561.method_43471("screen.briromex.entity_filters"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();

		// Centers the panel horizontally; a width of 854 gives panelX 187, the mobs column at 195
		// and the other column at 195 + 226 + 12 = 433.
		int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
		int colMobsX = panelX + 8;
		int colOtherX = colMobsX + COL_WIDTH + COL_GAP;
		int buttonY = columnButtonY();
		// Two buttons of (226 - 4) / 2 = 111 pixels with a 4-pixel gap exactly span the 226-pixel
		// column.
		int smallBtnW = (COL_WIDTH - 4) / 2;

		// The bulk-button lambdas act on the catalog fetched when the buttons were built.
		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.show_mobs"),
				button -> applyColumnVisibility(catalog.mobs(), true)
		).method_46434(colMobsX, buttonY, smallBtnW, COLUMN_BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.hide_mobs"),
				button -> applyColumnVisibility(catalog.mobs(), false)
		).method_46434(colMobsX + smallBtnW + 4, buttonY, smallBtnW, COLUMN_BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.show_other"),
				button -> applyColumnVisibility(catalog.others(), true)
		).method_46434(colOtherX, buttonY, smallBtnW, COLUMN_BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.hide_other"),
				button -> applyColumnVisibility(catalog.others(), false)
		).method_46434(colOtherX + smallBtnW + 4, buttonY, smallBtnW, COLUMN_BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), button -> method_25419())
				.method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20)
				.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		PieMobConfig config = PieMobConfig.get();

		int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
		int panelY = panelY();
		int panelHeight = panelHeight();
		int listTop = listTop();
		int listBottom = listBottom(panelY, panelHeight);
		// Counts the rows that fully fit between listTop and listBottom. A height of 240 gives
		// listBottom 172 and (172 - 96) / 20 = 3 rows. A height of 150 gives (82 - 96) / 20 = 0,
		// which Math.max raises to 1.
		int visibleRows = Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
		// Clamping before drawing keeps the offsets valid after a resize or catalog change leaves
		// fewer rows; the click and scroll handlers read the offsets without clamping them again.
		clampScroll(catalog, visibleRows);

		int colMobsX = panelX + 8;
		int colOtherX = colMobsX + COL_WIDTH + COL_GAP;

		// The fill and the border reach 8 pixels past the panel on the left, right and top, but
		// not below it.
		graphics.method_25294(panelX - 8, panelY - 8, panelX + PANEL_WIDTH + 8, panelY + panelHeight, PANEL_BG);
		graphics.method_73198(panelX - 8, panelY - 8, PANEL_WIDTH + 16, panelHeight + 8, PANEL_BORDER);

		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, panelY - 2, TEXT_PRIMARY);
		graphics.method_27534(this.field_22793,
				class_2561.method_43471("config.briromex.entity_filters_hint_all"),
				this.field_22789 / 2, panelY + 4, TEXT_SECONDARY);

		drawColumnHeader(graphics, class_2561.method_43471(EntityStatsCollector.KEY_MOBS), colMobsX, COL_WIDTH, headerY());
		drawColumnHeader(graphics, class_2561.method_43471(EntityStatsCollector.KEY_OTHER), colOtherX, COL_WIDTH, headerY());

		renderColumn(graphics, config, catalog.mobs(), colMobsX, COL_WIDTH, listTop, visibleRows, scrollMobs, mouseX, mouseY);
		renderColumn(graphics, config, catalog.others(), colOtherX, COL_WIDTH, listTop, visibleRows, scrollOther, mouseX, mouseY);

		// The footer counts both columns together; 80 entries with 5 hidden reads "75 / 80".
		// Hidden IDs that are not in the catalog do not change the count.
		List<EntityTypeCatalog.Entry> rows = catalog.allEntries();
		int total = rows.size();
		int hidden = countHidden(rows);
		graphics.method_27534(this.field_22793,
				class_2561.method_43469("config.briromex.entity_filters_count", (total - hidden) + " / " + total),
				this.field_22789 / 2, panelY + panelHeight - 12, TEXT_MUTED);

		// Runs after the custom drawing so the buttons are drawn over the panel.
		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// A row toggle is tried only when method_74245 returns 0; any other click, or one outside
		// the rows, goes to super so the buttons still receive it.
		if (event.method_74245() == 0 && tryToggleRow(event.comp_4798(), event.comp_4799())) {
			return true;
		}
		return super.method_25402(event, doubleClick);
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		int listTop = listTop();
		int listBottom = listBottom(panelY(), panelHeight());
		int visibleRows = Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
		int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
		int colMobsX = panelX + 8;
		int colOtherX = colMobsX + COL_WIDTH + COL_GAP;

		// The columns do not overlap, so at most one of them can take the scroll event.
		if (scrollColumn(catalog.mobs(), visibleRows, scrollMobs, colMobsX, COL_WIDTH, listTop, mouseX, mouseY, scrollY,
				value -> scrollMobs = value)) {
			return true;
		}
		if (scrollColumn(catalog.others(), visibleRows, scrollOther, colOtherX, COL_WIDTH, listTop, mouseX, mouseY, scrollY,
				value -> scrollOther = value)) {
			return true;
		}
		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	private static int panelY() {
		return 36;
	}

	private static int headerY() {
		return panelY() + COLUMN_HEADER_Y_OFFSET;
	}

	private static int columnButtonY() {
		return panelY() + COLUMN_BUTTON_Y_OFFSET;
	}

	private static int listTop() {
		return columnButtonY() + COLUMN_BUTTON_HEIGHT + LIST_TOP_GAP;
	}

	/**
	 * Leaves 44 pixels under the panel for the back button, which sits at height - 28.
	 */
	private int panelHeight() {
		return this.field_22790 - panelY() - 44;
	}

	/**
	 * The bottom 24 pixels of the panel stay free for the count line drawn at panelY + panelHeight
	 * - 12.
	 */
	private static int listBottom(int panelY, int panelHeight) {
		return panelY + panelHeight - LIST_BOTTOM_PADDING;
	}

	/**
	 * Updates every entry first and saves only once, then invalidates the stats cache and calls
	 * method_41843.
	 */
	private void applyColumnVisibility(List<EntityTypeCatalog.Entry> entries, boolean visible) {
		PieMobConfig config = PieMobConfig.get();
		for (EntityTypeCatalog.Entry entry : entries) {
			config.setEntityVisible(entry.typeId(), visible);
		}
		PieMobConfig.save();
		EntityStatsCache.invalidate();
		this.method_41843();
	}

	private void drawColumnHeader(class_332 graphics, class_2561 title, int x, int width, int y) {
		int textWidth = this.field_22793.method_27525(title);
		graphics.method_51439(this.field_22793, title, x + (width - textWidth) / 2, y, HEADER_COLOR, false);
	}

	private void renderColumn(class_332 graphics, PieMobConfig config, List<EntityTypeCatalog.Entry> entries,
			int colX, int colWidth, int listTop, int visibleRows, int scrollOffset, int mouseX, int mouseY) {
		// Draws at most visibleRows entries starting at scrollOffset, and stops early when the
		// list runs out.
		for (int i = 0; i < visibleRows; i++) {
			int index = scrollOffset + i;
			if (index >= entries.size()) {
				break;
			}

			EntityTypeCatalog.Entry row = entries.get(index);
			boolean visible = config.isEntityVisible(row.typeId());
			int rowY = listTop + i * ROW_HEIGHT;
			boolean hovered = mouseX >= colX && mouseX < colX + colWidth
					&& mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;

			// The stripe depends on the absolute index rather than the screen row, so each entry
			// keeps its shade while the list scrolls.
			int rowColor = hovered ? ROW_HOVER : (index % 2 == 0 ? ROW_BG : ROW_BG_ALT);
			graphics.method_25294(colX, rowY, colX + colWidth, rowY + ROW_HEIGHT, rowColor);

			// The box symbol shows the state, and hidden entries use a dimmer color; the text sits
			// 6 pixels down in the 20-pixel row.
			String line = (visible ? "☑ " : "☐ ") + trimLabel(row.label(), colWidth);
			graphics.method_51433(this.field_22793, line, colX + 2, rowY + 6,
					visible ? TEXT_PRIMARY : TEXT_HIDDEN, false);
		}
	}

	private boolean tryToggleRow(double mouseX, double mouseY) {
		EntityTypeCatalog.Catalog catalog = EntityTypeCatalog.getCatalog();
		PieMobConfig config = PieMobConfig.get();
		int listTop = listTop();
		int listBottom = listBottom(panelY(), panelHeight());
		int visibleRows = Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
		int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
		int colMobsX = panelX + 8;
		int colOtherX = colMobsX + COL_WIDTH + COL_GAP;

		if (toggleInColumn(config, catalog.mobs(), colMobsX, COL_WIDTH, listTop, visibleRows, scrollMobs, mouseX, mouseY)) {
			return true;
		}
		return toggleInColumn(config, catalog.others(), colOtherX, COL_WIDTH, listTop, visibleRows, scrollOther, mouseX, mouseY);
	}

	/**
	 * Uses the same row geometry as renderColumn, so only drawn rows can be hit; a hit flips that
	 * one entry, saves and invalidates the stats cache.
	 */
	private boolean toggleInColumn(PieMobConfig config, List<EntityTypeCatalog.Entry> entries,
			int colX, int colWidth, int listTop, int visibleRows, int scrollOffset, double mouseX, double mouseY) {
		for (int i = 0; i < visibleRows; i++) {
			int index = scrollOffset + i;
			if (index >= entries.size()) {
				break;
			}

			int rowY = listTop + i * ROW_HEIGHT;
			if (mouseX >= colX && mouseX < colX + colWidth && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
				EntityTypeCatalog.Entry row = entries.get(index);
				config.setEntityVisible(row.typeId(), !config.isEntityVisible(row.typeId()));
				PieMobConfig.save();
				EntityStatsCache.invalidate();
				return true;
			}
		}
		return false;
	}

	private boolean scrollColumn(List<EntityTypeCatalog.Entry> entries, int visibleRows, int scrollOffset,
			int colX, int colWidth, int listTop, double mouseX, double mouseY, double scrollY, ScrollSetter setter) {
		// When every entry fits, maxScroll is 0 and the event is left to super; 30 entries with 3
		// visible rows give a maxScroll of 27.
		int maxScroll = Math.max(0, entries.size() - visibleRows);
		if (maxScroll <= 0) {
			return false;
		}

		// The hit area covers only the drawn rows, which can end above listBottom by the remainder
		// of the row division.
		int listBottom = listTop + visibleRows * ROW_HEIGHT;
		if (mouseX < colX || mouseX >= colX + colWidth || mouseY < listTop || mouseY >= listBottom) {
			return false;
		}

		// Moves one row per event whatever the magnitude, and a positive scrollY moves toward the
		// top. From offset 5, a scrollY of 1.0 gives 4 and a scrollY of -2.5 gives 6. At either
		// end the clamp leaves the offset unchanged, so false is returned.
		int nextScroll = Math.clamp(scrollOffset - (int) Math.signum(scrollY), 0, maxScroll);
		if (nextScroll != scrollOffset) {
			setter.accept(nextScroll);
			return true;
		}
		return false;
	}

	private void clampScroll(EntityTypeCatalog.Catalog catalog, int visibleRows) {
		scrollMobs = Math.clamp(scrollMobs, 0, Math.max(0, catalog.mobs().size() - visibleRows));
		scrollOther = Math.clamp(scrollOther, 0, Math.max(0, catalog.others().size() - visibleRows));
	}

	private static int countHidden(List<EntityTypeCatalog.Entry> rows) {
		PieMobConfig config = PieMobConfig.get();
		int hidden = 0;
		for (EntityTypeCatalog.Entry row : rows) {
			if (!config.isEntityVisible(row.typeId())) {
				hidden++;
			}
		}
		return hidden;
	}

	/**
	 * The label may use the column width less 18 pixels, which is 208 for a 226-pixel column; the
	 * checkbox prefix and the 2-pixel inset are drawn in the remaining space.
	 */
	private String trimLabel(String label, int colWidth) {
		int maxWidth = colWidth - 18;
		if (this.field_22793.method_1727(label) <= maxWidth) {
			return label;
		}

		String ellipsis = "…";
		String trimmed = label;
		// Removes one character at a time until the text plus the ellipsis fits; at least one
		// character is kept even if it still overflows.
		while (trimmed.length() > 1 && this.field_22793.method_1727(trimmed + ellipsis) > maxWidth) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		return trimmed + ellipsis;
	}

	/**
	 * Lets scrollColumn write the new offset back to scrollMobs or scrollOther, since the offset
	 * reaches it only as a copied int.
	 */
	@FunctionalInterface
	private interface ScrollSetter {
		void accept(int value);
	}
}
