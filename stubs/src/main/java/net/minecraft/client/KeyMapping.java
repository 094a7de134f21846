// Stand-in for Minecraft's key binding.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public final int key;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    /**
     * Counts a click on each press here; Minecraft's setDown only sets the state.
     */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    public enum Category {
        MISC
    }
}
