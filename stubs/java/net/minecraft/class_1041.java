// Stand-in for Minecraft, not its code: the GLFW window, at GUI scale 1, showing frames made on the
// CPU.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class class_1041 {
	private final long handle;
	private final int width;
	private final int height;

	class_1041(int width, int height) {
		GLFWErrorCallback.createPrint(System.err).set();
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start; is there a display?");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
		handle = GLFW.glfwCreateWindow(width, height, "Minecraft (stand-in)", 0, 0);
		if (handle == 0) {
			throw new IllegalStateException("GLFW could not open a window");
		}
		GLFW.glfwMakeContextCurrent(handle);
		GL.createCapabilities();
		this.width = width;
		this.height = height;
	}

	public long method_4490() {
		return handle;
	}

	/**
	 * Scaled width.
	 */
	public int method_4486() {
		return width;
	}

	/**
	 * Scaled height.
	 */
	public int method_4502() {
		return height;
	}

	/**
	 * Shows a finished frame, its top row at the top of the window.
	 */
	void show(BufferedImage frame) {
		int[] pixels = ((DataBufferInt) frame.getRaster().getDataBuffer()).getData();
		GL11.glRasterPos2f(-1.0F, 1.0F);
		GL11.glPixelZoom(1.0F, -1.0F);
		GL11.glDrawPixels(width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
		GLFW.glfwSwapBuffers(handle);
	}
}
