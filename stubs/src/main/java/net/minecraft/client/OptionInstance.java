// Stand-in for Minecraft's option value, clamped to its range.
package net.minecraft.client;

public final class OptionInstance<T extends Comparable<T>> {
    private final T min;
    private final T max;
    private T value;

    public OptionInstance(T value, T min, T max) {
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public T get() {
        return value;
    }

    /**
     * Clamps here; Minecraft rejects an out-of-range value and falls back to the initial one.
     */
    public void set(T value) {
        this.value = value.compareTo(min) < 0 ? min : value.compareTo(max) > 0 ? max : value;
    }
}
