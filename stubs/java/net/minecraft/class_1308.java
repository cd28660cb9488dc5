// Stand-in for Minecraft, not its code: a mob.
package net.minecraft;

public class class_1308 extends class_1297 {
	public class_1308(class_1299<?> type, double x, double y, double z) {
		super(type, x, y, z);
	}
}
