// Stand-in for Minecraft 1.21.1's Component: literal or translatable text, resolved from the loaded lang file.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String key, String fallback, Object... args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) { return new Component(null, text); }

    public static Component empty() { return literal(""); }

    public static Component translatable(String key, Object... args) { return new Component(key, key, args); }

    public static Component translatableWithFallback(String key, String fallback) { return new Component(key, fallback); }

    /**
     * The format is ignored here, whereas Minecraft applies it to the component's style.
     */
    public Component withStyle(ChatFormatting format) { return this; }

    public String getString() {
        return key == null ? fallback : String.format(LANGUAGE.getOrDefault(key, fallback), args);
    }
}
