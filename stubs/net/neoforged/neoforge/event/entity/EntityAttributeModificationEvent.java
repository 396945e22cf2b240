// Stand-in for NeoForge 21.1's EntityAttributeModificationEvent: adds attributes to an entity type's defaults.
package net.neoforged.neoforge.event.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public boolean has(EntityType<?> type, Holder<Attribute> attribute) { return DefaultAttributes.getSupplier(type).hasAttribute(attribute); }

    public void add(EntityType<?> type, Holder<Attribute> attribute, double value) { DefaultAttributes.getSupplier(type).add(attribute, value); }
}
