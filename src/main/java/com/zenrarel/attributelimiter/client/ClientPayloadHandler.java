/*
 * Opens the limiter screen on the client when a received limits payload asks for it, passing along
 * the payload's data, row count and per-page maximum.
 */
package com.zenrarel.attributelimiter.client;

import com.zenrarel.attributelimiter.net.ClientLimitsPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client handler for {@link ClientLimitsPayload}. */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {
    }

    public static void handle(final ClientLimitsPayload payload, final IPayloadContext context) {
        // Queued so the screen change runs on the client main thread, not the network thread.
        context.enqueueWork(() -> {
            // Payloads without the open flag are ignored.
            if (payload.openScreen()) {
                Minecraft.getInstance().setScreen(new LimiterScreen(payload.data(), payload.rows(),
                        payload.maxPerPage()));
            }
        });
    }
}
