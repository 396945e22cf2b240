/*
 * Runs the mod inside GameHost through text commands such as use, click x y, type, esc, tick,
 * relog, reload and modifier, and checks the returned screen or chat text, the player's attribute
 * values and the limits stored on the player. Boot registers two othermod attributes and gives
 * players mana cost at base 2 and width at base 1 before the mod starts. All tests share one host
 * and player, so each one begins from an empty config, no open screen, no stored limits and a
 * fresh login.
 */
package com.zenrarel.attributelimiter;

import static org.junit.jupiter.api.Assertions.*;

import com.zenrarel.attributelimiter.data.LimitData;
import com.zenrarel.attributelimiter.data.LimitData.Entry;
import com.zenrarel.attributelimiter.data.ModAttachments;
import com.zenrarel.attributelimiter.net.LimitsManager;
import com.zenrarel.attributelimiter.net.SetLimitsPayload;

import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** Plays the mod in the stand-in game as a player does; another mod adds a mana cost and a width attribute. */
class AttributeLimiterTest {
    /**
     * Created when the class loads, so both are in the attribute registry before boot starts the
     * mod; the stub attribute clamps their values to 0..100.
     */
    static final Holder<Attribute> MANA = attribute("mana_cost"), WIDTH = attribute("width");
    static GameHost host;
    /**
     * Text of the last command's output; click searches it for widget positions.
     */
    static String shown;

    static Holder<Attribute> attribute(String id) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("othermod", id), new Attribute(0, 100));
    }

    @BeforeAll
    static void boot() throws Exception {
        host = new GameHost(Files.createTempDirectory("game"));
        // The later traces start from these bases: MANA at 2, WIDTH at 1.
        host.modBus.addListener((EntityAttributeModificationEvent event) -> {
            event.add(EntityType.PLAYER, MANA, 2);
            event.add(EntityType.PLAYER, WIDTH, 1);
        });
        host.start(AttributeLimiter.class.getName());
        Files.createDirectories(host.gameDir.resolve("config"));
    }

    @BeforeEach
    void freshPlayer() throws Exception {
        // The screen is closed before the data is wiped, because closing the limiter screen is
        // what stores its rows (see limit); the final relog also drops any debug row override.
        config("");
        Minecraft.getInstance().setScreen(null);
        host.player.setData(ModAttachments.LIMITS.get(), LimitData.NONE);
        run("relog");
    }

    static String run(String line) throws Exception {
        return shown = host.run(line);
    }

    static void config(String toml) throws Exception {
        Files.writeString(host.gameDir.resolve("config/attributelimiter-common.toml"), toml);
        run("reload");
    }

    // Clicks a text on the screen (turning the page if need be), or its row's field to type into.
    static void click(String text, String... typed) throws Exception {
        // A text missing from the current output is taken to be on the other page, and the click
        // at (295,169) turns the page once only.
        if (!shown.contains(text)) run("click 295 169");
        // Widgets print as (x,y) followed by their text; [^(]* keeps the text inside the first
        // widget, and with typed the greedy .* reaches the last (x,y) on that line, the row's
        // field. For "[x] Movement Speed  (257,48) [(0.1)]" groups 3 and 4 give 257 and 48, and
        // (0.1) has no comma, so it does not match.
        Matcher at = Pattern.compile("\\((\\d+),(\\d+)\\) [^(]*" + Pattern.quote(text) + (typed.length > 0 ? ".*\\((\\d+),(\\d+)\\)" : "")).matcher(shown);
        assertTrue(at.find(), text);
        int x = typed.length > 0 ? 3 : 1;
        run("click " + at.group(x) + " " + at.group(x + 1));
        if (typed.length > 0) run("type " + typed[0]);
    }

    // Toggles a group on the limiter screen, types its cap if one is given, and closes the screen.
    static void limit(String group, String... typed) throws Exception {
        run("use");
        click(group);
        // The first click toggles the checkbox, so a group already on is turned off; the second
        // clicks the row's field and types the cap.
        if (typed.length > 0) click(group, typed);
        run("esc");
    }

    static void assertValue(double expected, Holder<Attribute> attribute) {
        assertEquals(expected, host.player.getAttribute(attribute).getValue(), 1e-9);
    }

    static Entry stored(String group) {
        return LimitsManager.get(host.player).get(group);
    }

    @Test
    void tokenOpensScreenOfDetectedEnabledGroups() throws Exception {
        assertEquals(ModItems.LIMITER_TOKEN.get(), host.toolsTab.get(0).getItem());
        assertTrue(run("use").contains("Attribute Limiter") && shown.contains("Page 1 of 2") && shown.contains("[ ] Mining Speed"), shown);
        click("Movement Speed");
        // The field shows 0.1, players' default movement speed, until a cap is typed.
        assertTrue(shown.contains("[x] Movement Speed  (257,48) [(0.1)]"), shown);
        run("esc");
        // One enabled = false table per built-in group leaves nothing enabled, so use answers in
        // chat instead of opening a screen.
        config(String.join("", Config.BUILTINS.stream().map(b -> "[sections." + b.id() + "]\nenabled = false\n").toList()));
        assertEquals("[chat] No attribute groups were found to limit.\n", run("use"));
    }

    @Test
    void closingTheScreenStoresAndEnforcesLimitsThatSurviveRelog() throws Exception {
        limit("Movement Speed", "0.05");
        assertValue(0.05, Attributes.MOVEMENT_SPEED);
        run("relog");
        // The stored entry outlives relog, and the next tick enforces it again.
        assertEquals(new Entry(true, 0.05), stored("movement_speed"));
        run("tick");
        assertValue(0.05, Attributes.MOVEMENT_SPEED);
    }

    @Test
    void everyTickHoldsTheCaps() throws Exception {
        limit("Movement Speed", "0.05");
        limit("Step Height");
        // Uncapped, movement is 0.1 + 0.2 = 0.3 and step height 0.6 + 1 = 1.6, as asserted once
        // the caps are lifted. Capped, 0.05 / 0.3 - 1 ≈ -0.833 brings movement to 0.05, and step
        // height, toggled on with no typed value, is held at 0.6 by 0.6 / 1.6 - 1 = -0.625.
        run("modifier minecraft:generic.movement_speed 0.2");
        run("modifier minecraft:generic.step_height 1");
        run("tick");
        assertValue(0.05, Attributes.MOVEMENT_SPEED);
        assertValue(0.6, Attributes.STEP_HEIGHT);
        limit("Movement Speed");
        // Disabling the group in config lifts its cap even though its stored entry is still on.
        config("[sections.step_height]\nenabled = false\n");
        run("tick");
        assertValue(0.3, Attributes.MOVEMENT_SPEED);
        assertValue(1.6, Attributes.STEP_HEIGHT);
    }

    @Test
    void configAddsGroupsAndReloadRebuildsThem() throws Exception {
        // Of the three strings only 'not json' fails to parse, yet the count rises only from 7 to
        // 8, so the 'reach' entry makes no group of its own.
        config("additionalSections = ['{\"id\": \"mana\", \"attributes\": [\"othermod:mana_cost\"]}', 'not json',"
                + " '{\"id\": \"reach\", \"attributes\": [\"othermod:width\"]}']");
        assertEquals(8, SectionRegistry.sections().size());
        assertEquals(2, SectionRegistry.sections().get(3).members().size());
        limit("Mana", "1.5");
        assertValue(1.5, MANA);
        config("");
        assertEquals(7, SectionRegistry.sections().size());
    }

    @Test
    void jumpStrengthComesFromTheModAndCanBeCapped() throws Exception {
        assertEquals(0.42, host.player.getAttribute(Attributes.JUMP_STRENGTH).getBaseValue());
        limit("Jump Height", "0.3");
        assertValue(0.3, Attributes.JUMP_STRENGTH);
    }

    @Test
    void debugRowsForceTheScreenUntilClearedOrLoggedOut() throws Exception {
        assertTrue(run("/attributelimiter debug rows 2").contains("[chat] Limiter screen shows the first 2 group(s)"));
        assertTrue(run("use").contains("Jump Height") && !shown.contains("Step Height"), shown);
        run("/attributelimiter debug clear");
        assertTrue(run("use").contains("Step Height"));
        run("/attributelimiter debug rows 1");
        run("relog");
        assertTrue(run("use").contains("Step Height"));
    }

    @Test
    void floorsRaiseCapsOnBlurCloseAndServer() throws Exception {
        // Size's 0.1 is raised to 0.25 with no size floor in this config, so 0.25 comes from the
        // group's defaults; step height gets a floor of 1.0 here.
        config("[sections.step_height]\nfloor = 1.0\n");
        limit("Size", "0.1");
        assertEquals(0.25, stored("size").value());
        run("use");
        click("Step Height");
        click("Step Height", "0.5");
        // Clicking empty space blurs the field, which raises the typed 0.5 to the floor of 1.
        run("click 0 0");
        assertTrue(shown.contains("[x] Step Height  (257,94) [1]"), shown);
        // Sent straight to the server, bypassing the screen: size is still raised to 0.25, while
        // NaN and -2 both become 0, meaning no limit, and NaN does not take the step height floor.
        PacketDistributor.sendToServer(new SetLimitsPayload(new LimitData(Map.of("size", new Entry(true, 0.1),
                "step_height", new Entry(true, Double.NaN), "reach", new Entry(true, -2)))));
        assertEquals(0.25, stored("size").value());
        assertEquals(new Entry(true, 0), stored("step_height"));
        assertEquals(new Entry(true, 0), stored("reach"));
    }

    @Test
    void miningGuardHoldsWhileTheGroupIsOn() throws Exception {
        run("modifier minecraft:player.submerged_mining_speed 5");
        limit("Mining Speed");
        // Base 0.2 plus the modifier 5 gives 5.2 unguarded; with the group on, the guard holds it
        // at 1.0.
        assertValue(1.0, Attributes.SUBMERGED_MINING_SPEED);
        limit("Mining Speed");
        assertValue(5.2, Attributes.SUBMERGED_MINING_SPEED);
    }

    @Test
    void swimAndSizeShareTheirAllowance() throws Exception {
        // The lowercase swim and uppercase SIZE strategy names both parse.
        config("additionalSections = ['{\"id\": \"paddle\", \"strategy\": \"swim\", \"attributes\": [\"neoforge:swim_speed\", \"othermod:mana_cost\"]}',"
                + " '{\"id\": \"grow\", \"strategy\": \"SIZE\", \"attributes\": [\"minecraft:generic.scale\", \"othermod:width\"]}']");
        Holder<Attribute> swim = AttributeResolver.resolve("neoforge:swim_speed");
        limit("Swim Speed", "0.5");
        assertValue(0.5, swim);
        limit("Swim Speed");
        run("modifier neoforge:swim_speed 1");
        // Swim's natural value is now 2 and mana's is 2; the product swim × mana is held at the
        // cap, so swim is cut to 1.5 and mana to 1.5 / 1.5 = 1.0. With the modifier at 0, swim
        // falls to 1.0, under the cap, and mana gets 1.5 / 1.0 = 1.5.
        limit("Paddle", "1.5");
        assertValue(1.0, MANA);
        assertValue(1.5, swim);
        run("modifier neoforge:swim_speed 0");
        run("tick");
        assertValue(1.5, MANA);
        assertValue(1.0, swim);
        // Size shares the same way: scale 1 + 3 = 4 is cut to 2 and width 1 + 2 = 3 to 2 / 2 = 1;
        // with scale back at 1, width gets 2 / 1 = 2.
        limit("Grow", "2");
        run("modifier minecraft:generic.scale 3");
        run("modifier othermod:width 2");
        run("tick");
        assertValue(2.0, Attributes.SCALE);
        assertValue(1.0, WIDTH);
        run("modifier minecraft:generic.scale 0");
        run("tick");
        assertValue(2.0, WIDTH);
    }

    @Test
    void pagingKeepsEditsAndResetWipesEveryRow() throws Exception {
        limit("Size", "2");
        run("use");
        click("Movement Speed");
        click("Movement Speed", "0.0001");
        // Paging forward and back keeps the typed 0.0001; Reset then clears the rows on both
        // pages, Size included.
        click("[>]");
        click("[<]");
        assertTrue(shown.contains("[x] Movement Speed  (257,48) [0.0001]"), shown);
        click("[Reset]");
        run("esc");
        assertEquals(Entry.OFF, stored("movement_speed"));
        assertEquals(Entry.OFF, stored("size"));
    }
}
