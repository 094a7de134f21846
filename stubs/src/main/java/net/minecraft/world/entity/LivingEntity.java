// Stand-in for a Minecraft living entity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    /**
     * Fixed at construction in this stub, unlike Minecraft, where setHealth and damage change it.
     */
    private final float health;
    private final float maxHealth;

    public LivingEntity(EntityType type, float health, float maxHealth) {
        super(type);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}
