package org.fendaren.fendaren;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Builds the info lines for whatever the player is looking at. Entirely client side,
 * driven by Minecraft.hitResult, and rendered as a screen-space box by FendaRenClient.drawHud.
 */
public final class LookInfo {

    /** Toggled client side with the info key; on by default. */
    public static boolean enabled = true;

    /** Maps a mod id to a human readable name; defaults to the id itself. */
    public static Function<String, String> modNameLookup = id -> id;

    private LookInfo() {
    }

    /**
     * A new list is built on every call. Block lines go name, tool, harvestability, mod; entity
     * lines go name, health (living only), mod.
     */
    public static List<Component> getLines() {
        List<Component> lines = new ArrayList<>();
        if (!enabled) return lines;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return lines;

        HitResult hit = mc.hitResult;
        if (hit == null || hit.getType() == HitResult.Type.MISS) return lines;

        if (hit instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.getBlockPos();
            BlockState state = mc.level.getBlockState(pos);
            // The targeted block may be air by the time this runs, and then no box is shown.
            if (state.isAir()) return lines;

            lines.add(state.getBlock().getName());

            lines.add(Component.literal("Tool: " + toolFor(state)));

            // Blocks that do not need the correct tool count as harvestable whatever the player
            // holds.
            boolean canHarvest = !state.requiresCorrectToolForDrops()
                    || mc.player.hasCorrectToolForDrops(state);
            lines.add(Component.literal(canHarvest ? "§aCan harvest" : "§cWrong tool"));

            // The registry key's namespace, e.g. "minecraft", picks the mod name shown in the last
            // line.
            String modId = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace();
            lines.add(Component.literal("§9§o" + modName(modId)));

        } else if (hit instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            lines.add(entity.getDisplayName());

            if (entity instanceof LivingEntity living) {
                // Health is shown to one decimal, e.g. a full 20-health mob reads "20.0 / 20.0".
                lines.add(Component.literal(String.format("§c❤ %.1f / %.1f",
                        living.getHealth(), living.getMaxHealth())));
            }

            String modId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getNamespace();
            lines.add(Component.literal("§9§o" + modName(modId)));
        }

        return lines;
    }

    /** Best vanilla tool category for a block, read off the standard mineable tags. */
    private static String toolFor(BlockState state) {
        // The first matching tag wins, so a block in several mineable tags reports the earliest
        // one in this order.
        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) return "Pickaxe";
        if (state.is(BlockTags.MINEABLE_WITH_AXE)) return "Axe";
        if (state.is(BlockTags.MINEABLE_WITH_SHOVEL)) return "Shovel";
        if (state.is(BlockTags.MINEABLE_WITH_HOE)) return "Hoe";
        return "Any";
    }

    private static String modName(String modId) {
        // The "minecraft" namespace never goes through modNameLookup.
        return modId.equals("minecraft") ? "Minecraft" : modNameLookup.apply(modId);
    }
}
