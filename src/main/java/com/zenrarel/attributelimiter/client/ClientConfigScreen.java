/*
 * Plugs NeoForge's generic configuration screen into the mod's container, so opening this mod's
 * config shows that screen with the calling screen as its parent.
 */
package com.zenrarel.attributelimiter.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Registers the mod's config screen. */
public final class ClientConfigScreen {

    private ClientConfigScreen() {
    }

    public static void register(ModContainer container) {
        // The factory builds a new screen on each call and ignores the outer container in favour
        // of the one it is passed.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new ConfigurationScreen(modContainer, parent));
    }
}
