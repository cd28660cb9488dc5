// Stand-in for Minecraft, not its code: a screen with buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected final class_2561 field_22785;
	private final List<class_4185> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/**
	 * The stand-in game's own: gives the screen its size and builds it, as setScreen does.
	 */
	void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_41843();
	}

	protected void method_25426() {
	}

	protected <T extends class_4185> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_4185 child : children) {
			child.render(context, field_22793);
		}
	}

	/**
	 * Dims the world.
	 */
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0x90101010);
	}

	/**
	 * The button under the cursor takes a left click.
	 */
	public boolean method_25402(class_11909 click, boolean doubleClick) {
		for (class_4185 child : children) {
			if (click.method_74245() == 0 && child.contains(click.comp_4798(), click.comp_4799())) {
				child.press();
				return true;
			}
		}
		return false;
	}

	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	protected void method_41843() {
		children.clear();
		method_25426();
	}

	public boolean method_25421() {
		return true;
	}
}
