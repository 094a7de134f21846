// Stand-in for a Minecraft block: its tags and the tool tier its drops need (-1 for none).
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final int tier;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    public Block(int tier, Set<TagKey<Block>> tags) {
        this.tier = tier;
        this.tags = tags;
    }

    /**
     * Title-cases the registry path here; Minecraft's getName gives a translatable component.
     */
    public Component getName() {
        return Component.titleOf(BuiltInRegistries.BLOCK.getKey(this).getPath());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
