package com.zenrarel.attributelimiter;

import com.zenrarel.attributelimiter.data.LimitData;
import com.zenrarel.attributelimiter.net.LimitsManager;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Enforces player attribute limits every server tick. Caps are applied per attribute by
 * {@link AttributeCapper#apply}; {@link Strategy#SWIM} and {@link Strategy#SIZE} split one
 * allowance across dependent attributes.
 *
 * <p>An <em>enabled</em> entry with a positive value caps at that value, an enabled entry without
 * one caps at the attribute's default base value, and a <em>disabled</em> section
 * ({@link LimitData.Entry#OFF}) is applied with {@code 0}.
 */
public final class LimitEnforcer {

    private LimitEnforcer() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server-side players are capped; client-side player ticks are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            enforce(player);
        }
    }

    /**
     * Enforces every limit currently stored for {@code player}.
     *
     * @param player the server player to enforce caps on
     */
    public static void enforce(ServerPlayer player) {
        LimitData data = LimitsManager.get(player);
        for (AttributeSection section : SectionRegistry.enforceable()) {
            // Disabled sections are still applied with OFF every tick, not skipped.
            LimitData.Entry entry = section.enabled() ? data.get(section.id()) : LimitData.Entry.OFF;
            switch (section.strategy()) {
                case MINING -> applyMining(player, section, entry);
                case SWIM -> applySwim(player, section, entry);
                case SIZE -> applySize(player, section, entry);
                case SIMPLE -> applySimple(player, section, entry);
            }
        }
    }

    /**
     * Resolves the value a section should actually be capped at, given the effective setting and
     * the section's optional floor. An enabled entry with a positive finite value wins; an enabled
     * entry without one falls back to the primary attribute's default base value (rounded to 5
     * decimals); a disabled entry yields {@code 0}. A positive {@code floor} then raises a positive
     * result so a section can never be capped below it. Returns {@code 0} when the primary
     * attribute is absent on the entity.
     *
     * @param player  the server player
     * @param entry   the effective stored entry for the section (enabled-or-off, per the caller)
     * @param primary the section's primary attribute, used to read its default
     * @param floor   the lowest allowed cap, or {@code 0} for no floor
     * @return the value to apply, or {@code 0}
     */
    private static double capFor(ServerPlayer player, LimitData.Entry entry, Holder<Attribute> primary, double floor) {
        if (!entry.enabled()) {
            return 0.0;
        }
        double typed = entry.value();
        double cap;
        // NaN, infinite, zero and negative stored values all fall back to the attribute default.
        if (Double.isFinite(typed) && typed > 0) {
            cap = typed;
        } else if (primary == null || player.getAttribute(primary) == null) {
            return 0.0;
        } else {
            // Rounding strips float noise from the default, e.g. 0.1000000015 becomes 0.1.
            cap = Math.round(AttributeCapper.defaultBaseValue(player, primary) * 100000.0) / 100000.0;
        }
        // The floor only raises a positive cap, so a disabled section keeps 0.
        if (floor > 0 && cap > 0) {
            cap = Math.max(cap, floor);
        }
        return cap;
    }

    /** Caps each attribute of a section to the resolved limit. */
    private static void applySimple(ServerPlayer player, AttributeSection s, LimitData.Entry entry) {
        double cap = capFor(player, entry, s.primary(), s.floor());
        for (Holder<Attribute> a : s.members()) {
            AttributeCapper.apply(player, a, s.modifierId(a), cap);
        }
    }

    /** Caps the block-breaking attributes, plus the submerged-mining guard while the group is on. */
    private static void applyMining(ServerPlayer player, AttributeSection s, LimitData.Entry entry) {
        double cap = capFor(player, entry, s.primary(), s.floor());
        for (Holder<Attribute> a : s.members()) {
            AttributeCapper.apply(player, a, s.modifierId(a), cap);
        }
        if (s.guardCap() > 0) {
            // The guard applies whenever the group is on (even with default caps); only a
            // fully-off group gets 0.
            double guard = entry.enabled() ? s.guardCap() : 0.0;
            // The guard value is independent of the resolved cap and of the floor.
            AttributeCapper.apply(player, Attributes.SUBMERGED_MINING_SPEED, s.guardModifierId(), guard);
        }
    }

    /**
     * Caps the swim attribute(s). When paired with a second (mana cost) attribute, that one is
     * capped first and the swim speed is divided by its effective value so the product still
     * reflects the limit.
     */
    private static void applySwim(ServerPlayer player, AttributeSection s, LimitData.Entry entry) {
        Holder<Attribute> swim = s.primary();
        // With no primary attribute nothing is applied, so any earlier modifiers on the members
        // stay as they were.
        if (swim == null) {
            return;
        }
        double cap = capFor(player, entry, swim, s.floor());
        ResourceLocation swimMod = s.modifierId(swim);

        // The second member, if any, is taken as the mana cost; further members are ignored here.
        Holder<Attribute> mana = s.members().size() > 1 ? s.members().get(1) : null;
        if (mana == null || player.getAttribute(mana) == null) {
            // Mana cost absent: simple cap on the swim attribute alone.
            AttributeCapper.apply(player, swim, swimMod, cap);
            return;
        }

        ResourceLocation manaMod = s.modifierId(mana);
        // A zero cap zeroes both attributes rather than dividing by the mana value.
        if (cap <= 0) {
            AttributeCapper.apply(player, swim, swimMod, 0.0);
            AttributeCapper.apply(player, mana, manaMod, 0.0);
            return;
        }

        double swimNatural = AttributeCapper.naturalValue(player, swim, swimMod);
        double manaNatural = AttributeCapper.naturalValue(player, mana, manaMod);

        // Target mana multiplier, kept between 1 and its natural value. If the swim attribute is
        // zero, the mana multiplier stays at its natural value.
        double manaTarget = Math.max(1.0, Math.min(manaNatural,
                swimNatural > 0 ? cap / swimNatural : manaNatural));
        AttributeCapper.apply(player, mana, manaMod, manaTarget);

        // The swim attribute is divided by the effective mana multiplier so that their product
        // equals the cap; the floor of 1 keeps the divisor away from 0.
        double manaEffective = Math.max(1.0, Math.min(manaNatural, manaTarget));
        AttributeCapper.apply(player, swim, swimMod, cap / manaEffective);
    }

    /**
     * Caps the size/scale section. The scale attribute is capped to the limit, and the dependent
     * dimension multipliers get {@code cap / min(naturalScale, cap)}, i.e. the part of the
     * allowance the natural scale does not reach. A zero cap applies {@code 0} to the scale and
     * every dimension multiplier.
     */
    private static void applySize(ServerPlayer player, AttributeSection s, LimitData.Entry entry) {
        Holder<Attribute> scale = s.primary();
        // With no scale attribute nothing is applied, so any earlier modifiers on the members stay
        // as they were.
        if (scale == null) {
            return;
        }
        double cap = capFor(player, entry, scale, s.floor());
        ResourceLocation scaleMod = s.modifierId(scale);
        // The scale attribute is expected at index 0 of members, and every later member is a
        // dimension multiplier; an empty members list would make subList throw.
        List<Holder<Attribute>> multipliers = s.members().subList(1, s.members().size());

        if (cap <= 0) {
            AttributeCapper.apply(player, scale, scaleMod, 0.0);
            for (Holder<Attribute> m : multipliers) {
                applyDimensionMultiplier(player, m, s.modifierId(m), 0.0);
            }
            return;
        }

        double scaleNatural = AttributeCapper.naturalValue(player, scale, scaleMod);
        // Scale portion actually reachable (never above the cap); the multipliers get the rest.
        double effectiveScale = Math.min(scaleNatural, cap);
        // Example: cap 2.0 with natural scale 0.5 gives effective 0.5 and multiplier 4.0; natural
        // scale 3.0 gives effective 2.0 and multiplier 1.0.
        double allowedMultiplier = effectiveScale > 0 ? cap / effectiveScale : cap;

        for (Holder<Attribute> m : multipliers) {
            applyDimensionMultiplier(player, m, s.modifierId(m), allowedMultiplier);
        }
        AttributeCapper.apply(player, scale, scaleMod, cap);
    }

    /** Applies a dimension multiplier when the attribute holder is present on the entity. */
    private static void applyDimensionMultiplier(ServerPlayer player, Holder<Attribute> attribute,
                                                 ResourceLocation modifierId, double target) {
        // Dimension attributes missing from the entity are skipped instead of passed to the
        // capper.
        if (attribute == null || player.getAttribute(attribute) == null) {
            return;
        }
        AttributeCapper.apply(player, attribute, modifierId, target);
    }
}
