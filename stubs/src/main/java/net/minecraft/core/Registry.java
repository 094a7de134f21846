// Stand-in for a Minecraft registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Map<Identifier, T> values = new HashMap<>();

    /**
     * Overwrites silently here; Minecraft's registries reject a repeated id.
     */
    public T register(Identifier id, T value) {
        keys.put(value, id);
        values.put(id, value);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }
}
