// Stand-in for a Minecraft entity type; the registry holds its id.
package net.minecraft.world.entity;

public final class EntityType {
}
