// Stand-in for Minecraft, not its code: a mouse click at the cursor, in scaled coordinates.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
	/**
	 * The mouse button, 0 being the left one.
	 */
	public int method_74245() {
		return button;
	}
}
