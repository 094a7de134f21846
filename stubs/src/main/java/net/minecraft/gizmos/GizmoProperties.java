// Stand-in for an emitted Minecraft gizmo.
package net.minecraft.gizmos;

import net.minecraft.world.phys.AABB;

public final class GizmoProperties {
    private final AABB box;
    private final GizmoStyle style;
    private boolean alwaysOnTop;

    GizmoProperties(AABB box, GizmoStyle style) {
        this.box = box;
        this.style = style;
    }

    public GizmoProperties setAlwaysOnTop() {
        alwaysOnTop = true;
        return this;
    }

    @Override
    public String toString() {
        return String.format("cuboid %s %08X%s", box, style.strokeColor(), alwaysOnTop ? " on-top" : "");
    }
}
