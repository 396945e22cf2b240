package com.zenrarel.attributelimiter;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;

/** Caps one attribute of a player with a transient multiplier of the mod's own. */
public final class AttributeCapper {

    private AttributeCapper() {
    }

    /**
     * Holds {@code attribute} at or under {@code cap}. A positive cap below the value without our
     * modifier puts on a total multiplier of {@code cap / natural - 1}, so the value comes out at the
     * cap whatever else modifies it; otherwise (a cap of 0 means no limit) our modifier is removed.
     * A player without the attribute is left alone.
     */
    public static void apply(Player player, Holder<Attribute> attribute, ResourceLocation modifierId, double cap) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }
        double natural = naturalValue(player, attribute, modifierId);
        instance.removeModifier(modifierId);
        if (cap > 0 && cap < natural) {
            instance.addTransientModifier(new AttributeModifier(modifierId, cap / natural - 1,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    /** The attribute's value without our modifier, or 0 when the player lacks the attribute. */
    public static double naturalValue(Player player, Holder<Attribute> attribute, ResourceLocation modifierId) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return 0.0;
        }
        AttributeModifier ours = instance.getModifier(modifierId);
        if (ours == null) {
            return instance.getValue();
        }
        instance.removeModifier(modifierId);
        double natural = instance.getValue();
        instance.addTransientModifier(ours);
        return natural;
    }

    /** The base value that players have by default (movement speed reads 0.1, not the attribute's 0.7). */
    public static double defaultBaseValue(Player player, Holder<Attribute> attribute) {
        return DefaultAttributes.getSupplier(EntityType.PLAYER).getBaseValue(attribute);
    }
}
