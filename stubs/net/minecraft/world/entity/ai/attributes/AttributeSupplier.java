// Stand-in for Minecraft 1.21.1's AttributeSupplier: an entity type's attributes and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.core.Holder;

public record AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
    public AttributeSupplier add(Holder<Attribute> attribute, double baseValue) {
        baseValues.put(attribute, baseValue);
        return this;
    }

    public double getBaseValue(Holder<Attribute> attribute) { return baseValues.get(attribute); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return baseValues.containsKey(attribute); }
}
