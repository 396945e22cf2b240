// Stand-in for NeoForge 21.1's ConfigurationScreen: a plain screen that names the mod; Esc goes back.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.parent = parent;
    }

    public void onClose() { minecraft.setScreen(parent); }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawCenteredString(font, title, width / 2, 15, 0xFFFFFF); }
}
