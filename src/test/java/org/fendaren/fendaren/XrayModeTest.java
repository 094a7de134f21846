/*
 * Calls XrayMode directly in this JVM against the Minecraft singleton instead of going through
 * Launcher. One test expects the key to do nothing while no pack is registered; the other checks
 * that the hidden-block rule and the blockstate files of the xray resource folder name exactly the
 * same blocks, none of them an ore.
 */
package org.fendaren.fendaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class XrayModeTest {

    @Test
    void withoutThePackTheKeyChangesNothing() {
        // Rests on the shared singleton having no pack registered and no reload counted when this
        // runs.
        XrayMode.toggle();
        assertFalse(XrayMode.active);
        assertEquals(0, Minecraft.getInstance().reloads);
    }

    @Test
    void thePackOverridesExactlyTheHiddenBlocksAndNoOre() throws Exception {
        Set<String> hidden = new TreeSet<>();
        // Every public static field of Blocks is read and cast to Block, so a field of another
        // type throws ClassCastException.
        for (Field field : Blocks.class.getFields()) {
            BlockState state = ((Block) field.get(null)).defaultBlockState();
            if (XrayMode.isHidden(state)) {
                assertFalse(XrayMode.isOre(state), field.getName());
                hidden.add(BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath() + ".json");
            }
        }
        // getResource gives null when the folder is absent, and Path.of(URI) needs the folder on
        // disk, not inside a jar.
        Path blockstates = Path.of(getClass().getResource("/resourcepacks/xray/assets/minecraft/blockstates").toURI());
        try (Stream<Path> files = Files.list(blockstates)) {
            // Set equality means every hidden block needs a file and every file a hidden block.
            assertEquals(hidden, files.map(file -> file.getFileName().toString()).collect(Collectors.toCollection(TreeSet::new)));
        }
        assertEquals(20, hidden.size());
    }
}
