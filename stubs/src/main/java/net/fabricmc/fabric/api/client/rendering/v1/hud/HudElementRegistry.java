// Stand-in for Fabric's HUD element registry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private HudElementRegistry() {
    }

    /**
     * The id is ignored here; Fabric rejects a repeated id.
     */
    public static void addLast(Identifier id, LayeredDraw.Layer element) {
        Minecraft.getInstance().gui.layers.add(id, element);
    }
}
