// Stand-in for Minecraft's stack of HUD layers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;

public final class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Identifier id, Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Layer layer : layers) layer.render(graphics, deltaTracker);
    }

    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }
}
