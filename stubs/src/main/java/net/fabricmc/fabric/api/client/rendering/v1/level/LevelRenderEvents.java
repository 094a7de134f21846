// Stand-in for Fabric's level render events.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    public static final Event<BeforeGizmos> BEFORE_GIZMOS = new Event<>();

    private LevelRenderEvents() {
    }

    public interface BeforeGizmos {
        void beforeGizmos(LevelRenderContext context);
    }
}
