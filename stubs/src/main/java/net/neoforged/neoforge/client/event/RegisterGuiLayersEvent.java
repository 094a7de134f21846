// Stand-in for NeoForge's HUD layer registration event.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public final class RegisterGuiLayersEvent extends Event {
    public void registerAboveAll(Identifier id, LayeredDraw.Layer layer) {
        Minecraft.getInstance().gui.layers.add(id, layer);
    }
}
