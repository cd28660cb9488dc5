/*
 * Lets callers read the class_9928 instance held in class_312's field_52757, through a getter that
 * Mixin generates.
 */
package ru.briromex.mixin;

import net.minecraft.class_312;
import net.minecraft.class_9928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_312.class)
public interface MouseHandlerAccessor {
    @Accessor("field_52757")
    class_9928 briromex$getScrollWheelHandler();
}
