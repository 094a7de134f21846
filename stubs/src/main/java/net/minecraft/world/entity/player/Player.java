// Stand-in for the Minecraft player: the held item by id (as "iron_pickaxe") and the hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    private static final Map<String, Integer> TIERS = Map.of(
            "wooden", 0, "golden", 0, "stone", 1, "iron", 2, "diamond", 3, "netherite", 4);
    public String heldItem = "air";
    public int selectedSlot;

    public Player() {
        super(new EntityType(), 20, 20);
    }

    /**
     * Judges the held id here, unlike Minecraft, which asks the selected item: "iron_pickaxe"
     * gives tier 2 and tag mineable/pickaxe, so diamond ore (tier 2) passes.
     */
    public boolean hasCorrectToolForDrops(BlockState state) {
        if (!state.requiresCorrectToolForDrops()) return true;
        int cut = heldItem.indexOf('_');
        Integer tier = cut < 0 ? null : TIERS.get(heldItem.substring(0, cut));
        return tier != null && tier >= state.getBlock().tier
                && state.is(BlockTags.create("mineable/" + heldItem.substring(cut + 1)));
    }
}
