// Stand-in for Forge's viewport events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ViewportEvent {
    public static final class ComputeFov extends ViewportEvent {
        public static final EventBus<ComputeFov> BUS = new EventBus<>();
        private float fov;

        public ComputeFov(float fov) {
            this.fov = fov;
        }

        public float getFOV() {
            return fov;
        }

        public void setFOV(float fov) {
            this.fov = fov;
        }
    }
}
