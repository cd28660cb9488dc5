// Stand-in for Minecraft, not its code: a player.
package net.minecraft;

public class class_1657 extends class_1297 {
	public class_1657(class_1299<?> type, double x, double y, double z) {
		super(type, x, y, z);
	}
}
