// Stand-in for Minecraft's mouse handler.
package net.minecraft.client;

public class MouseHandler {
    public void onScroll(long window, double xOffset, double yOffset) {
        Minecraft mc = Minecraft.getInstance();
        // With a menu open the scroll is dropped here, not passed to the screen.
        if (yOffset != 0 && mc.gui.screen() == null) {
            mc.player.selectedSlot = Math.floorMod(mc.player.selectedSlot - (int) Math.signum(yOffset), 9);
        }
    }
}
