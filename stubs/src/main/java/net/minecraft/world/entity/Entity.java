// Stand-in for a Minecraft entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Entity {
    private final EntityType type;
    /**
     * Starts at y 64 here, while Minecraft's Entity constructor puts a new entity at 0, 0, 0.
     */
    private BlockPos position = new BlockPos(0, 64, 0);

    public Entity(EntityType type) {
        this.type = type;
    }

    public Component getDisplayName() {
        return Component.titleOf(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath());
    }

    public EntityType getType() {
        return type;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }
}
