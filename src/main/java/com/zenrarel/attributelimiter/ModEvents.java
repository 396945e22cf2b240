/*
 * Static event handlers that hand the command dispatcher to DebugCommand when commands are
 * registered, and clear debug state held in DebugState: one player's entry on logout, and all
 * entries when the server stops.
 */
package com.zenrarel.attributelimiter;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/** Event handlers for command registration and debug-state cleanup. */
public final class ModEvents {
    private ModEvents() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        DebugCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        DebugState.clearAll();
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The pattern match both checks and casts, and the player's UUID is the key passed to
        // DebugState.clear.
        if (event.getEntity() instanceof Player player) {
            DebugState.clear(player.getUUID());
        }
    }
}
