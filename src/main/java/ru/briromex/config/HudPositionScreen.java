/*
 * Shows a panel in the bottom-right corner with a title, a wrapped hint and buttons that reset the
 * compact or full HUD position; no backdrop is drawn. Building the widgets calls
 * BriroMexClient.enterPositionEditMode. Leaving through method_25419 calls exitPositionEditMode
 * before returning to the parent. The panel position is computed when the widgets are built and
 * stored in fields that the render method reads.
 */
package ru.briromex.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import ru.briromex.BriroMexClient;

public final class HudPositionScreen extends class_437 {

	private static final int PANEL_WIDTH = 220;
	private static final int PANEL_PADDING = 8;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 10;

	private final class_437 parent;

	private int panelX;
	private int panelY;
	private int panelHeight;

	public HudPositionScreen(class_437 parent) {
		super(class_2561.method_43471("screen.briromex.hud_position"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		BriroMexClient.enterPositionEditMode();

		PieMobConfig config = PieMobConfig.get();
		// With a height of 128 the panel sits 12 pixels from the right and bottom edges; a width
		// of 854 gives panelX 622.
		panelHeight = 128;
		panelX = this.field_22789 - PANEL_WIDTH - 12;
		panelY = this.field_22790 - panelHeight - 12;

		int buttonX = panelX + PANEL_PADDING;
		int buttonWidth = PANEL_WIDTH - PANEL_PADDING * 2;
		// The first button starts 50 pixels below the panel top, leaving room for the title and
		// about three hint lines from panelY + 14. The second button is 30 pixels lower, and Done
		// ends 8 pixels above the panel bottom.
		int resetCompactY = panelY + PANEL_PADDING + 42;
		int resetFullY = resetCompactY + BUTTON_HEIGHT + BUTTON_GAP;

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.reset_compact_position"),
				button -> {
					// Both coordinates return to -1, the value the config fields start with, and
					// are saved at once.
					config.compactHudX = -1;
					config.compactHudY = -1;
					PieMobConfig.save();
				}
		).method_46434(buttonX, resetCompactY, buttonWidth, BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("config.briromex.reset_full_position"),
				button -> {
					config.fullHudX = -1;
					config.fullHudY = -1;
					PieMobConfig.save();
				}
		).method_46434(buttonX, resetFullY, buttonWidth, BUTTON_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
				.method_46434(buttonX, panelY + panelHeight - PANEL_PADDING - BUTTON_HEIGHT, buttonWidth, BUTTON_HEIGHT)
				.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(panelX - PANEL_PADDING, panelY - PANEL_PADDING,
				panelX + PANEL_WIDTH + PANEL_PADDING, panelY + panelHeight + PANEL_PADDING, 0xCC101018);
		graphics.method_73198(panelX - PANEL_PADDING, panelY - PANEL_PADDING,
				PANEL_WIDTH + PANEL_PADDING * 2, panelHeight + PANEL_PADDING * 2, 0xFF6A7CFF);

		graphics.method_51439(this.field_22793, this.field_22785, panelX, panelY, 0xFFE8EAFF, false);
		renderWrappedHint(graphics, class_2561.method_43471("config.briromex.drag_hint_edit"),
				panelX, panelY + 14, PANEL_WIDTH, 0xFFAAAAAA);

		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25419() {
		BriroMexClient.exitPositionEditMode();
		this.field_22787.method_1507(this.parent);
	}

	private void renderWrappedHint(class_332 graphics, class_2561 text, int x, int y, int maxWidth, int color) {
		int lineY = y;
		// Wraps the hint to the panel width and draws each line below the previous one, so a
		// longer hint grows down toward the buttons.
		for (class_5481 line : this.field_22793.method_1728(text, maxWidth)) {
			graphics.method_51430(this.field_22793, line, x, lineY, color, false);
			// font line height plus one pixel of spacing
			lineY += 9 + 1;
		}
	}
}
