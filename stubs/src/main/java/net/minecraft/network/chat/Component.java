// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component titleOf(String path) {
        return literal(Arrays.stream(path.split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }

    public String getString() {
        return text;
    }
}
