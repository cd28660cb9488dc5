/*
 * Offers two buttons that open EntityFilterScreen and HudPositionScreen with this menu as their
 * parent, so their back actions return here. A Done button returns to the menu's own parent. The
 * buttons are centered horizontally around the middle of the screen, with the title drawn 56
 * pixels above center.
 */
package ru.briromex.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class PieMobMenuScreen extends class_437 {

	private final class_437 parent;

	public PieMobMenuScreen(class_437 parent) {
		super(class_2561.method_43471("screen.briromex.menu"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.briromex.entity_filters"),
				button -> this.field_22787.method_1507(new EntityFilterScreen(this))
		).method_46434(centerX - 110, centerY - 32, 220, 20).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.briromex.hud_position"),
				button -> this.field_22787.method_1507(new HudPositionScreen(this))
		).method_46434(centerX - 110, centerY - 4, 220, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
				.method_46434(centerX - 60, centerY + 28, 120, 20)
				.method_46431());
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		// Drawn after super so the title appears on top of whatever super draws.
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 56, 0xFFE8EAFF);
	}
}
