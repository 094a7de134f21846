// Stand-in for Forge's HUD layer registration event.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AddGuiOverlayLayersEvent {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();

    public LayeredDraw getLayeredDraw() {
        return Minecraft.getInstance().gui.layers;
    }
}
