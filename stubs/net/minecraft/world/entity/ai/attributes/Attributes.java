// Stand-in for Minecraft 1.21.1's Attributes: the attributes that the mod's groups name, with vanilla's ids and ranges.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("player.block_break_speed", 0, 1024);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 0, 64);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 0, 64);
    public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0, 32);
    public static final Holder<Attribute> MINING_EFFICIENCY = register("player.mining_efficiency", 0, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0, 1024);
    public static final Holder<Attribute> SCALE = register("generic.scale", 0.0625, 16);
    public static final Holder<Attribute> STEP_HEIGHT = register("generic.step_height", 0, 10);
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = register("player.submerged_mining_speed", 0, 20);
    // NeoForgeMod.SWIM_SPEED
    static final Holder<Attribute> SWIM_SPEED = register("neoforge:swim_speed", 0, 1024);

    /**
     * Each attribute here gets only a range, while vanilla builds a RangedAttribute that also
     * carries a default value and a translation key.
     */
    private static Holder<Attribute> register(String id, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.tryParse(id), new Attribute(min, max));
    }
}
