// Stand-in for NeoForge 21.1's NeoForge: the game's event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = new IEventBus();
}
