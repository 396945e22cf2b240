package com.zenrarel.attributelimiter.net;

import com.zenrarel.attributelimiter.AttributeCapper;
import com.zenrarel.attributelimiter.AttributeSection;
import com.zenrarel.attributelimiter.Config;
import com.zenrarel.attributelimiter.DebugState;
import com.zenrarel.attributelimiter.LimitEnforcer;
import com.zenrarel.attributelimiter.SectionRegistry;
import com.zenrarel.attributelimiter.data.LimitData;
import com.zenrarel.attributelimiter.data.ModAttachments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.neoforge.network.PacketDistributor;

// Single source for limit reads, writes and server enforcement
public final class LimitsManager {

    private LimitsManager() {}


    public static LimitData get(ServerPlayer player) {
        return player.getData(ModAttachments.LIMITS.get());
    }

    // Returns the value if finite and positive, otherwise 0
    public static double sanitize(double raw) {
        // NaN, infinities, negatives and -0 all become 0, so 0 is the only "no limit" value that
        // gets stored.
        return Double.isFinite(raw) && raw > 0d ? raw : 0d;
    }

    // Clamp a client payload against the section floors, store it, then enforce
    public static void applyFromClient(ServerPlayer player, SetLimitsPayload payload) {
        Map<String, Double> floors = new HashMap<>();
        for (SectionRegistry.SectionSpec spec : SectionRegistry.specs()) {
            floors.put(spec.id(), spec.floor());
        }

        // Enabled sections with a positive cap below their floor rise to the floor.
        // Sanitized values of 0 are stored as is and not clamped
        Map<String, LimitData.Entry> clean = new HashMap<>();
        for (Map.Entry<String, LimitData.Entry> e : payload.data().entries().entrySet()) {
            LimitData.Entry entry = e.getValue();
            double value = sanitize(entry.value());
            // Ids with no registered spec get floor 0 and are stored unclamped.
            double floor = floors.getOrDefault(e.getKey(), 0d);
            // With a floor of 20, an enabled value of 5 becomes 20, while a disabled 5 stays 5.
            if (entry.enabled() && value > 0d && floor > 0d && value < floor) {
                value = floor;
            }
            clean.put(e.getKey(), new LimitData.Entry(entry.enabled(), value));
        }
        // This replaces the whole attachment, so sections missing from the payload are dropped,
        // not kept.
        player.setData(ModAttachments.LIMITS.get(), new LimitData(clean));
        // Enforcement runs only after the new data is stored.
        LimitEnforcer.enforce(player);
    }

    // Sends the screen payload for whatever sections are visible right now
    public static void openScreenFor(ServerPlayer player) {
        List<AttributeSection> visible = visibleFor(player);
        // With nothing visible, no payload is sent and the player only gets a chat message.
        if (visible.isEmpty()) {
            player.sendSystemMessage(Component.translatable("message.attributelimiter.no_attributes"));
            return;
        }
        List<ClientLimitsPayload.Row> rows = new ArrayList<>();
        for (AttributeSection section : visible) {
            rows.add(new ClientLimitsPayload.Row(
                section.id(), section.nameKey(), section.nameFallback(),
                baseValue(player, section), section.floor()
            ));
        }
        int maxPerPage = Config.MAX_ATTRIBUTES_PER_PAGE.get();
        PacketDistributor.sendToPlayer(player, new ClientLimitsPayload(get(player), rows, maxPerPage, true));
    }

    // Debug override wins, otherwise every detected enabled section
    private static List<AttributeSection> visibleFor(ServerPlayer player) {
        OptionalInt forced = DebugState.forcedRows(player.getUUID());
        if (forced.isPresent()) {
            // The forced count overrides detection and enabled flags.
            return SectionRegistry.firstN(forced.getAsInt());
        }
        return SectionRegistry.detectedEnabled();
    }

    // Vanilla baseline via AttributeCapper, rounded to five decimals
    private static double baseValue(ServerPlayer player, AttributeSection section) {
        Holder<Attribute> primary = section.primary();
        // A missing primary or an attribute the player lacks reports a base of 0.
        if (primary == null || player.getAttribute(primary) == null) {
            return 0d;
        }
        // Rounding example: 0.10000000149 becomes 0.1.
        return Math.round(AttributeCapper.defaultBaseValue(player, primary) * 100_000d) / 100_000d;
    }
}
