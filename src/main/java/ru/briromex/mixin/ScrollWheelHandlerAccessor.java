/*
 * Gives read and write access to class_9928's double field field_52765, through accessors that
 * Mixin generates.
 */
package ru.briromex.mixin;

import net.minecraft.class_9928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_9928.class)
public interface ScrollWheelHandlerAccessor {
    @Accessor("field_52765")
    double briromex$getAccumulatedScrollY();

    /**
     * Writes the same field that the getter above reads.
     */
    @Accessor("field_52765")
    void briromex$setAccumulatedScrollY(double value);
}
