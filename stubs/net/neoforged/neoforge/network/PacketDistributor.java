// Stand-in for NeoForge 21.1's PacketDistributor: as on the integrated server's memory connection, the payload itself
// goes to the handler registered for its type, with the connected player.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private record Context(Player player) implements IPayloadContext {
        public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) { deliver(payload); }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) { deliver(payload); }

    @SuppressWarnings("unchecked")
    private static void deliver(CustomPacketPayload payload) {
        ((IPayloadHandler<CustomPacketPayload>) PayloadRegistrar.HANDLERS.get(payload.type())).handle(payload, new Context(Minecraft.getInstance().player));
    }
}
