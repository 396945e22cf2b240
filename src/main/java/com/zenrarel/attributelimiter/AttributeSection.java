package com.zenrarel.attributelimiter;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * One attribute group as the server enforces it: its config, and the members found in the attribute
 * registry ({@code missing} lists the ids that were not).
 */
public record AttributeSection(String id, Strategy strategy, String nameKey, String nameFallback,
                               double floor, double guardCap, boolean enabled, List<Holder<Attribute>> members,
                               List<String> attributeIds, List<String> missing) {

    /** The first member, which the group's default cap is read from, or null when none was found. */
    public Holder<Attribute> primary() {
        return members.isEmpty() ? null : members.get(0);
    }

    /** Whether any of the group's attributes is present. */
    public boolean detected() {
        return !members.isEmpty();
    }

    /** The id of this group's cap modifier on {@code attribute}; no two groups share one. */
    public ResourceLocation modifierId(Holder<Attribute> attribute) {
        return ResourceLocation.fromNamespaceAndPath("attributelimiter",
                "cap/" + id + "/" + attribute.getRegisteredName().replace(':', '/'));
    }

    /** The id of this group's submerged-mining guard modifier. */
    public ResourceLocation guardModifierId() {
        return ResourceLocation.fromNamespaceAndPath("attributelimiter", "guard/" + id);
    }
}
