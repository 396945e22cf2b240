/*
 * Defines the server-to-client packet carrying a player's LimitData, the list of detected rows, a
 * page size and a flag asking the client to open its screen. The stream codecs write fields in the
 * order they are listed, so sender and receiver must use the same layout.
 */
package com.zenrarel.attributelimiter.net;

import com.zenrarel.attributelimiter.data.LimitData;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// Server to Client sync payload
public record ClientLimitsPayload(
    LimitData data,
    List<Row> rows,
    int maxPerPage,
    boolean openScreen
) implements CustomPacketPayload {

    // One detected section: id, display name parts, base value, and floor
    public record Row(String id, String nameKey, String nameFallback, double baseValue, double floor) {
        /**
         * Each row is written as three UTF-8 strings followed by two doubles, in exactly this
         * order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Row> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, Row::id,
            ByteBufCodecs.STRING_UTF8, Row::nameKey,
            ByteBufCodecs.STRING_UTF8, Row::nameFallback,
            ByteBufCodecs.DOUBLE, Row::baseValue,
            ByteBufCodecs.DOUBLE, Row::floor,
            Row::new
        );
    }

    /**
     * The id attributelimiter:client_limits is what ModPayloads registers this packet under.
     */
    public static final Type<ClientLimitsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("attributelimiter", "client_limits"));

    /**
     * LimitData reuses its saving Codec through a registry-aware conversion, and maxPerPage is a
     * VarInt, so a value such as 10 takes a single byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientLimitsPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.fromCodecWithRegistries(LimitData.CODEC), ClientLimitsPayload::data,
        Row.STREAM_CODEC.apply(ByteBufCodecs.list()), ClientLimitsPayload::rows,
        ByteBufCodecs.VAR_INT, ClientLimitsPayload::maxPerPage,
        ByteBufCodecs.BOOL, ClientLimitsPayload::openScreen,
        ClientLimitsPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
