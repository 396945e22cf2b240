package com.zenrarel.attributelimiter;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

/**
 * Gives the player the jump strength attribute when it does not already have one, so Jump Height
 * can be limited.
 */
public final class ModAttributes {

    /** Base jump strength given to the player. */
    private static final double DEFAULT_JUMP_STRENGTH = 0.42;

    private ModAttributes() {
    }

    public static void onAttributeModification(EntityAttributeModificationEvent event) {
        if (!event.has(EntityType.PLAYER, Attributes.JUMP_STRENGTH)) {
            event.add(EntityType.PLAYER, Attributes.JUMP_STRENGTH, DEFAULT_JUMP_STRENGTH);
        }
    }
}
