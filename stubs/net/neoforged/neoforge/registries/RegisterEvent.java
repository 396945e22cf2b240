// Stand-in for NeoForge 21.1's RegisterEvent: posted once on the mod bus, when registries take their entries.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/**
 * Empty here; NeoForge's event offers register methods.
 */
public class RegisterEvent extends Event {
}
