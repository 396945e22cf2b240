// Stand-in for Minecraft 1.21.1's EditBox: shown as [value], or [(hint)] while empty, with _ while it takes typing.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private boolean editable = true;
    private Component hint = Component.empty();

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void setMaxLength(int length) { maxLength = length; }

    public void setFilter(Predicate<String> filter) { this.filter = filter; }

    public void setValue(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String getValue() { return value; }

    public void setEditable(boolean editable) { this.editable = editable; }

    public void setHint(Component hint) { this.hint = hint; }

    private boolean edit(String text) {
        if (!isFocused() || !editable) return false;
        if (text.length() <= maxLength && filter.test(text)) value = text;
        return true;
    }

    /**
     * Typed characters are appended at the end, whereas Minecraft's EditBox inserts them at its
     * cursor.
     */
    public boolean charTyped(char codePoint, int modifiers) { return edit(value + codePoint); }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 259 is GLFW backspace; here it removes the last character rather than the one before the
        // cursor.
        return keyCode == 259 && edit(value.isEmpty() ? value : value.substring(0, value.length() - 1));
    }

    public String shown() {
        if (isFocused()) return "[" + value + (editable ? "_]" : "]");
        return value.isEmpty() && !hint.getString().isEmpty() ? "[(" + hint.getString() + ")]" : "[" + value + "]";
    }
}
