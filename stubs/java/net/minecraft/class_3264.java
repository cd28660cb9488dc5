// Stand-in for Minecraft, not its code: the resource types.
package net.minecraft;

public enum class_3264 {
	/** Client resources. */
	field_14188
}
