package com.zenrarel.attributelimiter;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** Looks attributes up by id in the attribute registry. */
public final class AttributeResolver {

    private AttributeResolver() {
    }

    /** The attribute registered as {@code id}, or null when the id does not parse or nothing is registered under it. */
    public static Holder<Attribute> resolve(String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        return location == null ? null : BuiltInRegistries.ATTRIBUTE.getHolder(location).orElse(null);
    }
}
