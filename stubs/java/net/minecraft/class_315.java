// Stand-in for Minecraft, not its code: the game options, here only the simulation distance.
package net.minecraft;

public class class_315 {
	private final class_7172<Integer> simulationDistance = new class_7172<>(12);

	public class_7172<Integer> method_42510() {
		return simulationDistance;
	}
}
