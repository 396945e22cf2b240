/*
 * Registers both payloads under protocol version "1" and routes each one to its receiver. Edits
 * coming from a client are applied to that server player through LimitsManager. Sync packets go to
 * the client-side handler. register has to run from the payload-registration event for either
 * packet to be accepted.
 */
package com.zenrarel.attributelimiter.net;

import com.zenrarel.attributelimiter.client.ClientPayloadHandler;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// Custom payload registration and handlers
public final class ModPayloads {

    private ModPayloads() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        // server receivers
        registrar.playToServer(SetLimitsPayload.TYPE, SetLimitsPayload.STREAM_CODEC, ModPayloads::handleSetLimits);
        // client receivers
        registrar.playToClient(ClientLimitsPayload.TYPE, ClientLimitsPayload.STREAM_CODEC, ModPayloads::handleClientLimits);
    }

    private static void handleSetLimits(SetLimitsPayload payload, IPayloadContext context) {
        // enqueueWork runs the change on the main thread instead of the network thread that
        // decoded the packet.
        context.enqueueWork(() -> {
            // If the sender is not a server player, the payload is ignored.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                LimitsManager.applyFromClient(serverPlayer, payload);
            }
        });
    }

    private static void handleClientLimits(ClientLimitsPayload payload, IPayloadContext context) {
        // Only handled on the client dist
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientPayloadHandler.handle(payload, context);
        }
    }
}
