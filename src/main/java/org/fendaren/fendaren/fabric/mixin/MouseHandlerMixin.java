package org.fendaren.fendaren.fabric.mixin;

import net.minecraft.client.MouseHandler;

import org.fendaren.fendaren.Zoom;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Swallows vertical mouse-wheel scrolling when Zoom consumes it. */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    // require = 0: the injection is optional and is skipped if it finds no target.
    @ModifyVariable(method = "onScroll", at = @At("HEAD"), ordinal = 1, argsOnly = true, require = 0)
    private double fendaren$zoomScroll(double yOffset) {
        // Ordinal 1 selects the second double, the vertical offset; zero leaves vanilla nothing to
        // scroll when Zoom consumed it.
        return Zoom.onScroll(yOffset) ? 0 : yOffset;
    }
}
