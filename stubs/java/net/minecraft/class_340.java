// Stand-in for Minecraft, not its code: the F3 debug overlay, here only the target of the mod's mixin,
// which nothing applies.
package net.minecraft;

public class class_340 {
}
