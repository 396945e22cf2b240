/*
 * Wraps a single LimitData as the client-to-server edit packet, identified by
 * attributelimiter:set_limits.
 */
package com.zenrarel.attributelimiter.net;

import com.zenrarel.attributelimiter.data.LimitData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// Carries edited enabled/value limit state from client to server,
// where it is clamped, stored and enforced.
public record SetLimitsPayload(LimitData data) implements CustomPacketPayload {

    public static final Type<SetLimitsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("attributelimiter", "set_limits"));
    /**
     * The codec encodes through LimitData.CODEC and maps to and from the record, so the packet
     * body is just the LimitData encoding with no fields of its own.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetLimitsPayload> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(LimitData.CODEC).map(SetLimitsPayload::new, SetLimitsPayload::data);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
