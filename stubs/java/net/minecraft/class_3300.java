// Stand-in for Minecraft, not its code: the resource manager handed to reload listeners.
package net.minecraft;

public interface class_3300 {
}
