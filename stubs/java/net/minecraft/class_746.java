// Stand-in for Minecraft, not its code: the local player.
package net.minecraft;

public class class_746 extends class_1657 {
	public class_746(double x, double y, double z) {
		super(class_7923.field_41177.method_63535(class_2960.method_60655("minecraft", "player")), x, y, z);
	}

	public class_1923 method_31476() {
		return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
	}
}
