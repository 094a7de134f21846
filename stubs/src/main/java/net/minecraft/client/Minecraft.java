// Stand-in for the Minecraft client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final MouseHandler mouseHandler = new MouseHandler();
    /**
     * level and player are always set here; in Minecraft both are null outside a world.
     */
    public final ClientLevel level = new ClientLevel();
    public final Player player = new Player();
    public HitResult hitResult;
    public int reloads;
    private final Window window = new Window();
    private final PackRepository packs = new PackRepository();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public PackRepository getResourcePackRepository() {
        return packs;
    }

    /**
     * Only counts calls here; Minecraft reloads resources from the selected packs.
     */
    public void reloadResourcePacks() {
        reloads++;
    }
}
