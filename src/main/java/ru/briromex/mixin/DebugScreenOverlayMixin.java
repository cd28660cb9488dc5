/*
 * Mixin into class_340 that, while method_53536 returns true, forces the methods method_56829 and
 * method_53538 to return false, clears three shadowed flags at the start of method_1846, and drops
 * every line that BriroMexClient.isCoordinateLine rejects from the list given to method_51745.
 * method_53537 is forced to false in all cases.
 */
package ru.briromex.mixin;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.briromex.BriroMexClient;

@Mixin(class_340.class)
public abstract class DebugScreenOverlayMixin {
   @Shadow
   private boolean field_45990;
   @Shadow
   private boolean field_45991;
   @Shadow
   private boolean field_45989;

   @Shadow
   public abstract boolean method_53536();

   @Inject(method = "method_56829", at = @At("HEAD"), cancellable = true)
   private void briromex$hideFpsCharts(CallbackInfoReturnable<Boolean> cir) {
      if (this.method_53536()) {
         // Setting a return value on this cancellable HEAD injection skips the original body; when
         // method_53536 is false, the original runs unchanged.
         cir.setReturnValue(false);
      }
   }

   @Inject(method = "method_53538", at = @At("HEAD"), cancellable = true)
   private void briromex$hideNetworkCharts(CallbackInfoReturnable<Boolean> cir) {
      if (this.method_53536()) {
         cir.setReturnValue(false);
      }
   }

   // The profiler chart is hidden regardless of the overlay state.
   @Inject(method = "method_53537", at = @At("HEAD"), cancellable = true)
   private void briromex$hideProfilerChart(CallbackInfoReturnable<Boolean> cir) {
      cir.setReturnValue(false);
   }

   // Turns off the chart flags before the overlay is rendered.
   @Inject(method = "method_1846", at = @At("HEAD"))
   private void briromex$prepareDebugHud(class_332 guiGraphics, CallbackInfo ci) {
      if (!this.method_53536()) {
         return;
      }

      // These are writes to the target's own fields, so method_1846 then runs with all three flags
      // false, and they stay false afterwards.
      this.field_45990 = false;
      this.field_45991 = false;
      this.field_45989 = false;
   }

   // Leaves only the coordinate lines in the drawn debug text.
   @Inject(method = "method_51745", at = @At("HEAD"))
   private void briromex$filterDebugLines(class_332 guiGraphics, List<String> lines, boolean leftSide, CallbackInfo ci) {
      if (!this.method_53536()) {
         return;
      }

      // Edits the caller's list in place before it is drawn, so the list must be mutable; if no
      // line passes, nothing is drawn.
      lines.removeIf(line -> !BriroMexClient.isCoordinateLine(line));
   }
}
