// Stand-in for Minecraft, not its code: the client world, a list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_638 {
	private final List<class_1297> entities = new ArrayList<>();

	/**
	 * Fixed at overworld values; the game reads the height limits from the dimension.
	 */
	public int method_31607() {
		return -64;
	}

	public int method_31600() {
		return 320;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && box.contains(entity) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	void add(class_1297 entity) {
		entities.add(entity);
	}
}
