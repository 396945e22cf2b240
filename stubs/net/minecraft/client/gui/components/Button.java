// Stand-in for Minecraft 1.21.1's Button: shown as [label], or (label) while inactive.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /**
     * Unset bounds leave a 0 by 0 button here; the game's builder defaults to 150 by 20.
     */
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress, 0, 0, 0, 0); }

    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    public String shown() { return active ? "[" + message.getString() + "]" : "(" + message.getString() + ")"; }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress, int x, int y, int width, int height) {
        public Builder bounds(int x, int y, int width, int height) { return new Builder(message, onPress, x, y, width, height); }

        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
