// Stand-in for Fabric API, not its code: an event whose listeners the stand-in game runs.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/**
	 * The stand-in game's own: the listeners in registration order.
	 */
	public List<T> listeners() {
		return listeners;
	}
}
