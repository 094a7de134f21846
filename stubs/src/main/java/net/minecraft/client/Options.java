// Stand-in for Minecraft's client options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    /**
     * A growable list here; Minecraft keeps a fixed array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public boolean smoothCamera;
    public boolean hideGui;
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, 0.0, 1.0);
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5, 0.0, 1.0);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70, 30, 110);

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    public OptionInstance<Double> sensitivity() {
        return sensitivity;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
