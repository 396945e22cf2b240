// Stand-in for Minecraft 1.21.1's DefaultAttributes: the player's vanilla base values, without jump strength.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final AttributeSupplier PLAYER = new AttributeSupplier(new LinkedHashMap<>())
            .add(Attributes.MOVEMENT_SPEED, 0.1)
            .add(Attributes.STEP_HEIGHT, 0.6)
            .add(Attributes.SCALE, 1.0)
            .add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
            .add(Attributes.ENTITY_INTERACTION_RANGE, 3.0)
            .add(Attributes.BLOCK_BREAK_SPEED, 1.0)
            .add(Attributes.MINING_EFFICIENCY, 0.0)
            .add(Attributes.SUBMERGED_MINING_SPEED, 0.2)
            .add(Attributes.SWIM_SPEED, 1.0);

    /**
     * Gives the player's values for every type, unlike Minecraft, which looks up the supplier of
     * the given type.
     */
    public static AttributeSupplier getSupplier(EntityType<?> type) { return PLAYER; }
}
