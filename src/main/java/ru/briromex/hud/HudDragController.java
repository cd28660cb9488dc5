/*
 * Lets the player move the two widgets with the left mouse button while Alt is held or
 * position-edit mode is on. It writes the new top-left corner into the config and saves when the
 * drag ends. tick is a per-call state machine: it starts a drag on a fresh press inside a widget's
 * last-rendered bounds, and it updates the config position while the button stays down. It saves
 * on release. Widgets call shouldHighlight to draw their outline, and the full list checks
 * isDragging and isAltHeld to keep wheel scrolling out of a drag.
 */
package ru.briromex.hud;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import ru.briromex.BriroMexClient;
import ru.briromex.config.PieMobConfig;

/**
 * Global drag handling for Alt-held HUD widgets.
 */
public final class HudDragController {

	private enum Target {
		NONE,
		COMPACT,
		FULL
	}

	private static Target dragging = Target.NONE;
	private static int grabOffsetX;
	private static int grabOffsetY;
	/**
	 * Button state from the previous tick, used to detect the press and release edges.
	 */
	private static boolean wasMouseDown;

	private HudDragController() {
	}

	public static void tick(class_310 client) {
		if (client.field_1724 == null) {
			// With no player, any drag is ended, and endDrag saves it if one was active.
			endDrag();
			wasMouseDown = false;
			return;
		}

		boolean positionEdit = BriroMexClient.isPositionEditMode();
		if (client.field_1755 != null && !positionEdit) {
			endDrag();
			wasMouseDown = false;
			return;
		}

		class_1041 window = client.method_22683();
		boolean altHeld = class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_ALT)
				|| class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_ALT);
		boolean dragModifierHeld = positionEdit || altHeld;
		boolean mouseDown = GLFW.glfwGetMouseButton(window.method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
		int mouseX = (int) client.field_1729.method_68879(window);
		int mouseY = (int) client.field_1729.method_68883(window);

		if (!dragModifierHeld) {
			// With no modifier, no drag can continue; a drag still saves if the button was
			// released during this same tick.
			if (dragging != Target.NONE && wasMouseDown && !mouseDown) {
				PieMobConfig.save();
			}
			dragging = Target.NONE;
			wasMouseDown = mouseDown;
			return;
		}

		// Only a fresh press starts a drag. The full list is checked first, so it wins where the
		// two widgets overlap.
		if (dragging == Target.NONE && mouseDown && !wasMouseDown) {
			if (BriroMexClient.isFullHudVisible() && FullEntityListHud.getLastBounds().contains(mouseX, mouseY)) {
				startDrag(Target.FULL, mouseX, mouseY);
			} else if (BriroMexClient.isCompactHudVisible() && CompactEntityHud.getLastBounds().contains(mouseX, mouseY)) {
				startDrag(Target.COMPACT, mouseX, mouseY);
			}
		}

		if (dragging != Target.NONE && mouseDown) {
			PieMobConfig config = PieMobConfig.get();
			// Subtracting the grab offset keeps the grabbed point under the cursor. A negative value
			// would select the default position, so the widget stops at the left and top edges.
			int newX = Math.max(0, mouseX - grabOffsetX);
			int newY = Math.max(0, mouseY - grabOffsetY);
			if (dragging == Target.COMPACT) {
				config.compactHudX = newX;
				config.compactHudY = newY;
			} else {
				config.fullHudX = newX;
				config.fullHudY = newY;
			}
		}

		// Saves once, on the release edge, rather than on every tick of movement.
		if (dragging != Target.NONE && wasMouseDown && !mouseDown) {
			PieMobConfig.save();
			dragging = Target.NONE;
		}
		wasMouseDown = mouseDown;
	}

	public static boolean isDragging() {
		return dragging != Target.NONE;
	}

	public static boolean isAltHeld(class_310 client) {
		class_1041 window = client.method_22683();
		return class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_ALT)
				|| class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_ALT);
	}

	public static boolean shouldHighlight(class_310 client) {
		return BriroMexClient.isPositionEditMode() || isDragging() || isAltHeld(client);
	}

	/**
	 * Records where inside the widget it was grabbed; bounds at x 100 clicked at 130 give an
	 * offset of 30, so the mouse at 200 later places it at 170.
	 */
	private static void startDrag(Target target, int mouseX, int mouseY) {
		HudLayout.Bounds bounds = target == Target.COMPACT
				? CompactEntityHud.getLastBounds()
				: FullEntityListHud.getLastBounds();
		dragging = target;
		grabOffsetX = mouseX - bounds.x();
		grabOffsetY = mouseY - bounds.y();
	}

	private static void endDrag() {
		if (dragging != Target.NONE) {
			PieMobConfig.save();
		}
		dragging = Target.NONE;
	}
}
