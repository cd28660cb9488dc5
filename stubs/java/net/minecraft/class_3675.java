// Stand-in for Minecraft, not its code: key state read from the window.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
	private class_3675() {
	}

	public static boolean method_15987(class_1041 window, int key) {
		return GLFW.glfwGetKey(window.method_4490(), key) == GLFW.GLFW_PRESS;
	}

	public enum class_307 {
		/** Keyboard key codes. */
		field_1668
	}
}
