// Stand-in for Forge's pack finder event, fired once per pack type.
package net.minecraftforge.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AddPackFindersEvent {
    public static final EventBus<AddPackFindersEvent> BUS = new EventBus<>();
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        // Sources for any pack type but client resources are dropped here; Forge adds each source
        // to the repository the event was fired for.
        if (packType == PackType.CLIENT_RESOURCES) Minecraft.getInstance().getResourcePackRepository().addSource(source);
    }
}
