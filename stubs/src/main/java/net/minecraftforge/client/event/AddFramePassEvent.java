// Stand-in for Forge's frame pass registration event.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraftforge.client.FramePassManager;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AddFramePassEvent {
    public static final EventBus<AddFramePassEvent> BUS = new EventBus<>();
    public final List<FramePassManager.PassDefinition> passes = new ArrayList<>();

    public void addPass(Identifier id, FramePassManager.PassDefinition pass) {
        passes.add(pass);
    }
}
