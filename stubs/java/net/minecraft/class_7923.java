// Stand-in for Minecraft, not its code: the registries, here a small set of entity types that
// covers every spawn group.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

	static {
		// The game's registry holds every entity type, each with its own class; here all mobs
		// share one constructor and the rest use the plain entity's.
		entity("player", class_1311.field_17715, class_1657::new);
		entity("zombie", class_1311.field_6302, class_1308::new);
		entity("skeleton", class_1311.field_6302, class_1308::new);
		entity("creeper", class_1311.field_6302, class_1308::new);
		entity("spider", class_1311.field_6302, class_1308::new);
		entity("cow", class_1311.field_6294, class_1308::new);
		entity("pig", class_1311.field_6294, class_1308::new);
		entity("sheep", class_1311.field_6294, class_1308::new);
		entity("chicken", class_1311.field_6294, class_1308::new);
		entity("bat", class_1311.field_6303, class_1308::new);
		entity("axolotl", class_1311.field_34447, class_1308::new);
		entity("glow_squid", class_1311.field_30092, class_1308::new);
		entity("squid", class_1311.field_6300, class_1308::new);
		entity("dolphin", class_1311.field_6300, class_1308::new);
		entity("cod", class_1311.field_24460, class_1308::new);
		entity("tropical_fish", class_1311.field_24460, class_1308::new);
		entity("item", class_1311.field_17715, class_1297::new);
		entity("arrow", class_1311.field_17715, class_1297::new);
		entity("oak_boat", class_1311.field_17715, class_1297::new);
		entity("experience_orb", class_1311.field_17715, class_1297::new);
		entity("armor_stand", class_1311.field_17715, class_1297::new);
	}

	private class_7923() {
	}

	private static <T extends class_1297> void entity(String path, class_1311 group, class_1299.Factory<T> factory) {
		field_41177.register(class_2960.method_60655("minecraft", path), new class_1299<>(group, factory));
	}
}
