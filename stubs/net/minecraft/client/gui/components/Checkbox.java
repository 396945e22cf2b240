// Stand-in for Minecraft 1.21.1's Checkbox: shown as [x] label or [ ] label; a click toggles it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;
    private OnValueChange onValueChange = (checkbox, value) -> {};

    private Checkbox(Component message, Font font) { super(0, 0, 21 + font.width(message.getString()), 17, message); }

    public static Builder builder(Component message, Font font) { return new Builder(new Checkbox(message, font)); }

    public boolean selected() { return selected; }

    public void onClick(double mouseX, double mouseY) { onValueChange.onValueChange(this, selected = !selected); }

    public String shown() { return (selected ? "[x] " : "[ ] ") + message.getString(); }

    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }

    public record Builder(Checkbox checkbox) {
        public Builder pos(int x, int y) { checkbox.x = x; checkbox.y = y; return this; }

        public Builder selected(boolean selected) { checkbox.selected = selected; return this; }

        public Builder maxWidth(int maxWidth) { checkbox.width = Math.min(checkbox.width, maxWidth); return this; }

        public Builder onValueChange(OnValueChange onValueChange) { checkbox.onValueChange = onValueChange; return this; }

        /**
         * Hands back the one checkbox the builder changed, so repeated builds share it; the game's
         * builder makes a new checkbox each time.
         */
        public Checkbox build() { return checkbox; }
    }
}
