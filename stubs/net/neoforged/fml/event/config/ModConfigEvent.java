// Stand-in for NeoForge 21.1's ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

/**
 * Carries no config, unlike NeoForge, whose events give it through getConfig.
 */
public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
