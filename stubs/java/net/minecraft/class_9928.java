// Stand-in for Minecraft, not its code: the wheel scroll gathered while no screen is open. It
// implements the mod's accessor, as the mod's mixin makes it do in the game.
package net.minecraft;

import ru.briromex.mixin.ScrollWheelHandlerAccessor;

public class class_9928 implements ScrollWheelHandlerAccessor {
	double field_52765;

	@Override
	public double briromex$getAccumulatedScrollY() {
		return field_52765;
	}

	@Override
	public void briromex$setAccumulatedScrollY(double value) {
		field_52765 = value;
	}
}
