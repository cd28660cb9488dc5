// Stand-in for Minecraft, not its code: the spawn groups of entity types.
package net.minecraft;

public enum class_1311 {
	/** Monster. */
	field_6302,
	/** Creature. */
	field_6294,
	/** Ambient. */
	field_6303,
	/** Axolotls. */
	field_34447,
	/** Underground water creature. */
	field_30092,
	/** Water creature. */
	field_6300,
	/** Water ambient. */
	field_24460,
	/** Misc. */
	field_17715
}
