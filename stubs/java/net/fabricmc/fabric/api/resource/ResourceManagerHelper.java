// Stand-in for Fabric API, not its code: the reload listeners of one resource type.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;

public final class ResourceManagerHelper {
	private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

	private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

	private ResourceManagerHelper() {
	}

	public static ResourceManagerHelper get(class_3264 type) {
		return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelper());
	}

	public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
		listeners.add(listener);
	}

	/**
	 * The stand-in game's own: the listeners in registration order.
	 */
	public List<SimpleSynchronousResourceReloadListener> listeners() {
		return listeners;
	}
}
