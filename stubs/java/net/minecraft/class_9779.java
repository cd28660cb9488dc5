// Stand-in for Minecraft, not its code: the render tick counter handed to HUD layers.
package net.minecraft;

public class class_9779 {
}
