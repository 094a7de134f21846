// Stand-in for Minecraft's gizmo emitter; keeps what was emitted for the host to print.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {
    public static final List<GizmoProperties> emitted = new ArrayList<>();

    private Gizmos() {
    }

    public static GizmoProperties cuboid(AABB box, GizmoStyle style, boolean coloredCornerStroke) {
        GizmoProperties gizmo = new GizmoProperties(box, style);
        emitted.add(gizmo);
        return gizmo;
    }
}
