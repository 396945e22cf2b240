// Stand-in for Minecraft 1.21.1's Minecraft client: the open screen, in a window of 427 x 240 scaled pixels.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Null just closes here; Minecraft may substitute a screen.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
