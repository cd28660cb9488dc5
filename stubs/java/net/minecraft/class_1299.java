// Stand-in for Minecraft, not its code: an entity type, which makes its entities.
package net.minecraft;

public final class class_1299<T extends class_1297> {
	private final class_1311 group;
	private final Factory<T> factory;

	class_1299(class_1311 group, Factory<T> factory) {
		this.group = group;
		this.factory = factory;
	}

	public class_2561 method_5897() {
		class_2960 id = class_7923.field_41177.method_10221(this);
		return class_2561.method_43471("entity." + id.namespace() + "." + id.path());
	}

	public class_1311 method_5891() {
		return group;
	}

	/**
	 * Builds from bare coordinates here; Minecraft's EntityType creates entities for a world
	 * instead.
	 */
	T create(double x, double y, double z) {
		return factory.create(this, x, y, z);
	}

	interface Factory<T extends class_1297> {
		T create(class_1299<T> type, double x, double y, double z);
	}
}
