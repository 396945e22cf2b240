/*
 * Builds the mod's ModConfigSpec during static initialisation, which runs the fields and the
 * static block in the order they appear. BUILDER must exist before the top-level values are
 * defined. The static block then adds a sections category with one subcategory per BUILTINS entry
 * and keeps each group's four values in SECTIONS. SPEC is built last, so it contains every entry
 * defined above it.
 */
package com.zenrarel.attributelimiter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The mod's COMMON config: the built-in groups, custom groups and the screen's page size. */
public final class Config {

    /** A built-in group: its id, strategy and default attributes, floor and guard cap. */
    public record Builtin(String id, Strategy strategy, List<String> attributes, double floor, double guardCap) {
    }

    /** The config values of one built-in group, under {@code [sections.<id>]}. */
    public record SectionConfig(ModConfigSpec.BooleanValue enabled,
                                ModConfigSpec.ConfigValue<List<? extends String>> attributes,
                                ModConfigSpec.DoubleValue floor, ModConfigSpec.DoubleValue guardCap) {
    }

    /** The built-in groups, in screen order. */
    public static final List<Builtin> BUILTINS = List.of(
            new Builtin("movement_speed", Strategy.SIMPLE, List.of("minecraft:generic.movement_speed"), 0.0, 0.0),
            new Builtin("jump_height", Strategy.SIMPLE, List.of("minecraft:generic.jump_strength"), 0.0, 0.0),
            new Builtin("step_height", Strategy.SIMPLE, List.of("minecraft:generic.step_height"), 0.0, 0.0),
            new Builtin("reach", Strategy.SIMPLE, List.of("minecraft:player.block_interaction_range",
                    "minecraft:player.entity_interaction_range"), 0.0, 0.0),
            new Builtin("mining_speed", Strategy.MINING, List.of("minecraft:player.block_break_speed",
                    "minecraft:player.mining_efficiency"), 0.0, 1.0),
            new Builtin("swim_speed", Strategy.SWIM, List.of("neoforge:swim_speed"), 0.0, 0.0),
            new Builtin("size", Strategy.SIZE, List.of("minecraft:generic.scale"), 0.25, 0.0));

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<Integer> CONFIG_VERSION = BUILDER
            .comment("Version of this config's layout; leave it as it is")
            .define("configVersion", 1);

    /**
     * The range keeps the setting at one or more, so a page always has room for at least one
     * group.
     */
    public static final ModConfigSpec.IntValue MAX_ATTRIBUTES_PER_PAGE = BUILDER
            .comment("Most attribute groups on one page of the limiter screen")
            .defineInRange("maxAttributesPerPage", 8, 1, Integer.MAX_VALUE);

    /**
     * The validator checks only that each entry is a String, so malformed JSON passes here; the
     * supplier gives the value for a list element newly added in a config editor.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ADDITIONAL_SECTIONS = BUILDER
            .comment("Custom groups, one JSON object each, e.g. {\"id\": \"luck\", \"attributes\": [\"minecraft:generic.luck\"]}")
            .defineListAllowEmpty("additionalSections", List.of(), () -> "", entry -> entry instanceof String);

    /** Each built-in group's config values, by group id. */
    public static final Map<String, SectionConfig> SECTIONS = new LinkedHashMap<>();

    static {
        // Each push must be matched by a pop before build(), or later entries nest under the wrong
        // path; a group's values end up at paths such as sections.reach.floor.
        BUILDER.push("sections");
        for (Builtin def : BUILTINS) {
            BUILDER.push(def.id());
            // Arguments are evaluated left to right, so each group's keys are defined in the order
            // enabled, attributes, floor, guardCap. Defaults come from the Builtin, e.g. size
            // starts with floor 0.25 and mining_speed with guardCap 1.0.
            SECTIONS.put(def.id(), new SectionConfig(
                    BUILDER.comment("Show and enforce this group").define("enabled", true),
                    BUILDER.comment("Attribute ids in this group; ids not present in the game are skipped")
                            .defineListAllowEmpty("attributes", def.attributes(), () -> "", entry -> entry instanceof String),
                    BUILDER.comment("Lowest cap a player may set, 0 for none")
                            .defineInRange("floor", def.floor(), 0.0, Double.MAX_VALUE),
                    BUILDER.comment("Cap on submerged mining speed while a MINING group is on, 0 for none")
                            .defineInRange("guardCap", def.guardCap(), 0.0, Double.MAX_VALUE)));
            BUILDER.pop();
        }
        BUILDER.pop();
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }
}
