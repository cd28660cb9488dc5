// Stand-in for Minecraft, not its code: one word-wrapped line of text.
package net.minecraft;

public record class_5481(String text) {
}
