// Stand-in for Forge's input events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class InputEvent {
    public static final class MouseScrollingEvent extends InputEvent {
        public static final CancellableEventBus<MouseScrollingEvent> BUS = new CancellableEventBus<>();
        private final double deltaY;

        public MouseScrollingEvent(double deltaY) {
            this.deltaY = deltaY;
        }

        public double getDeltaY() {
            return deltaY;
        }
    }
}
