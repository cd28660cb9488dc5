// Stand-in for Minecraft, not its code: the mouse. It implements the mod's accessor, as the mod's
// mixin makes it do in the game.
package net.minecraft;

import ru.briromex.mixin.MouseHandlerAccessor;

public class class_312 implements MouseHandlerAccessor {
	final class_9928 field_52757 = new class_9928();
	/** The cursor; at GUI scale 1, window pixels are scaled coordinates. */
	double x;
	double y;

	public double method_68879(class_1041 window) {
		return x;
	}

	public double method_68883(class_1041 window) {
		return y;
	}

	@Override
	public class_9928 briromex$getScrollWheelHandler() {
		return field_52757;
	}
}
