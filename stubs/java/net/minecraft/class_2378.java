// Stand-in for Minecraft, not its code: a registry of values by id, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2378<T> implements Iterable<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	void register(class_2960 id, T value) {
		byId.put(id, value);
		ids.put(value, id);
	}

	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	/**
	 * The value with that id, or null.
	 */
	public T method_63535(class_2960 id) {
		return byId.get(id);
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
