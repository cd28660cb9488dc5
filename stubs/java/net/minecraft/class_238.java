// Stand-in for Minecraft, not its code: an axis-aligned box.
package net.minecraft;

public class class_238 {
	private final double minX;
	private final double minY;
	private final double minZ;
	private final double maxX;
	private final double maxY;
	private final double maxZ;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2);
		minY = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);
		maxZ = Math.max(z1, z2);
	}

	/**
	 * Stand-in entities are points; the box holds its lower faces and not its upper ones.
	 */
	boolean contains(class_1297 entity) {
		return entity.x >= minX && entity.x < maxX && entity.y >= minY && entity.y < maxY
				&& entity.z >= minZ && entity.z < maxZ;
	}
}
