// Stand-in for Minecraft 1.21.1's GuiGraphics: draws nothing, but collects the text shown and checks textures exist.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(int x, int y, String text) {
    }

    public final List<Text> texts = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public void blit(ResourceLocation atlas, int x, int y, int width, int height, float uOffset, float vOffset,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        // A missing texture throws here, whereas Minecraft draws its missing-texture pattern.
        if (GuiGraphics.class.getResource("/assets/" + atlas.namespace() + "/" + atlas.path()) == null) throw new IllegalStateException("Missing texture " + atlas);
    }

    public void drawString(Font font, String text, int x, int y, int color) { texts.add(new Text(x, y, text)); }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color); }
}
