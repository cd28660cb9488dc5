// Stand-in for Minecraft, not its code: an entity at a position in the stand-in world.
package net.minecraft;

public class class_1297 {
	private final class_1299<?> type;
	final double x;
	final double y;
	final double z;

	public class_1297(class_1299<?> type, double x, double y, double z) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Nothing dies in the stand-in world.
	 */
	public boolean method_5805() {
		return true;
	}

	public class_1299<?> method_5864() {
		return type;
	}
}
