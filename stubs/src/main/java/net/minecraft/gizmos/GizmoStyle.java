// Stand-in for Minecraft's gizmo style.
package net.minecraft.gizmos;

public record GizmoStyle(int strokeColor) {
    public static GizmoStyle stroke(int argb) {
        return new GizmoStyle(argb);
    }
}
