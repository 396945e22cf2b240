/*
 * Turns the config into an ordered list of attribute groups in two lazily built, cached stages.
 * specs() reads the built-in group settings and the JSON additionalSections entries into
 * SectionSpec records, and sections() resolves each spec's attribute ids into AttributeSection
 * objects. Built-in groups come first, in Config.BUILTINS order, followed by valid custom groups
 * in config order. invalidate() drops both caches, so the next call rebuilds them from the current
 * config.
 */
package com.zenrarel.attributelimiter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * The set of attribute groups shown to the player and enforced by the server. The config can
 * disable a built-in group or append JSON-defined groups; attributes not present are skipped.
 */
public final class SectionRegistry {

    /**
     * Volatile so that a list published by one thread is seen in full by threads that read it
     * without the lock.
     */
    private static volatile List<SectionSpec> specCache;

    /** Config-resolved group metadata. */
    public record SectionSpec(String id, Strategy strategy, List<String> attributeIds,
                              double floor, double guardCap, String nameKey, String nameFallback, boolean enabled) {
    }

    private SectionRegistry() {}

    /** Clears the cached group specs and sections. */
    public static synchronized void invalidate() {
        // Both caches are cleared together because sections are derived from specs, and clearing
        // only specs would leave sections built from stale config.
        specCache = null;
        sectionCache = null;
    }

    /** Resolved group specs, cached until {@link #invalidate()}. Order is stable. */
    public static List<SectionSpec> specs() {
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the lock stops two threads that both saw null from building twice.
        List<SectionSpec> local = specCache;
        if (local == null) {
            synchronized (SectionRegistry.class) {
                local = specCache;
                if (local == null) {
                    local = buildSpecs();
                    specCache = local;
                }
            }
        }
        return local;
    }

    private static List<SectionSpec> buildSpecs() {
        List<SectionSpec> out = new ArrayList<>();

        int stored = Config.CONFIG_VERSION.get();
        // A version other than 1 is only logged, and building continues with the stored values.
        if (stored != 1) {
            AttributeLimiter.LOGGER.info(
                    "[AttributeLimiter] Config version is {} but this build is {}. New attributes/math from newer versions won't appear until the config is regenerated or edited.",
                    stored, 1);
        }

        for (Config.Builtin def : Config.BUILTINS) {
            Config.SectionConfig cfg = Config.SECTIONS.get(def.id());
            List<String> attrs = new ArrayList<>();
            // Blank entries are dropped and the rest are trimmed, so [" a ", ""] yields ["a"].
            for (String s : cfg.attributes().get()) {
                if (s != null && !s.isBlank()) attrs.add(s.trim());
            }
            out.add(new SectionSpec(def.id(), def.strategy(), attrs,
                    cfg.floor().get(), cfg.guardCap().get(),
                    defaultNameKey(def.id()), humanize(def.id()), cfg.enabled().get()));
        }

        for (String raw : Config.ADDITIONAL_SECTIONS.get()) {
            SectionSpec parsed = parseAdditional(raw);
            if (parsed == null) {
                continue;
            }
            // Ids must be unique and the first occurrence wins, so a custom entry never replaces a
            // built-in group. Custom ids are already lowercased here, while built-in ids are
            // compared as stored.
            if (out.stream().anyMatch(s -> s.id().equals(parsed.id()))) {
                AttributeLimiter.LOGGER.warn(
                        "[AttributeLimiter] Ignoring additionalSections entry with duplicate id '{}'.", parsed.id());
                continue;
            }
            out.add(parsed);
        }
        // The returned copy is unmodifiable, so callers cannot alter the cached list.
        return List.copyOf(out);
    }

    /** Parses one custom group; malformed entries are logged and skipped. */
    private static SectionSpec parseAdditional(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }
        try {
            JsonElement el = JsonParser.parseString(raw);
            if (!el.isJsonObject()) {
                throw new IllegalArgumentException("not a JSON object");
            }
            JsonObject o = el.getAsJsonObject();

            String id = getString(o, "id", null);
            if (id == null || id.isBlank()) {
                throw new IllegalArgumentException("missing 'id'");
            }
            // Normalising the id here means " Mining " and "mining" collide in the duplicate
            // check.
            id = id.trim().toLowerCase(Locale.ROOT);

            List<String> attrs = new ArrayList<>();
            JsonElement attrEl = o.get("attributes");
            if (attrEl != null && attrEl.isJsonArray()) {
                for (JsonElement e : attrEl.getAsJsonArray()) {
                    // Non-primitive items such as nested objects are ignored rather than failing
                    // the entry, but if no usable item remains, the whole entry is rejected below.
                    if (e.isJsonPrimitive()) {
                        attrs.add(e.getAsString().trim());
                    }
                }
            }
            if (attrs.isEmpty()) {
                throw new IllegalArgumentException("missing/empty 'attributes'");
            }

            // Optional fields default to the SIMPLE strategy, a floor and guard cap of 0.0, and a
            // lang key and label derived from the id. Custom groups are always enabled.
            Strategy strategy = Strategy.fromString(getString(o, "strategy", "SIMPLE"), Strategy.SIMPLE);
            double floor = getDouble(o, "floor", 0.0);
            double guardCap = getDouble(o, "guardCap", 0.0);
            String nameKey = getString(o, "nameKey", defaultNameKey(id));
            String fallback = getString(o, "name", humanize(id));
            return new SectionSpec(id, strategy, attrs, floor, guardCap, nameKey, fallback, true);
        } catch (Exception e) {
            // Any failure, including Gson parse errors and the checks above, becomes a log line
            // and a null, so one bad entry does not stop the others from loading.
            AttributeLimiter.LOGGER.error(
                    "[AttributeLimiter] Skipping malformed additionalSections entry: {} ({})", raw, e.getMessage());
            return null;
        }
    }

    private static volatile List<AttributeSection> sectionCache;

    /** Runtime-resolved groups with detected registry members, cached until {@link #invalidate()}. Order is stable. */
    public static List<AttributeSection> sections() {
        List<AttributeSection> local = sectionCache;
        if (local == null) {
            synchronized (SectionRegistry.class) {
                local = sectionCache;
                if (local == null) {
                    local = buildSections();
                    sectionCache = local;
                }
            }
        }
        return local;
    }

    private static List<AttributeSection> buildSections() {
        List<AttributeSection> out = new ArrayList<>();
        // This calls specs() while holding the class lock, which is reentrant, so the nested
        // synchronized block does not deadlock.
        for (SectionSpec spec : specs()) {
            List<Holder<Attribute>> members = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String attrId : spec.attributeIds()) {
                Holder<Attribute> holder = AttributeResolver.resolve(attrId);
                if (holder != null) {
                    members.add(holder);
                } else {
                    missing.add(attrId);
                }
            }
            // A group with no resolvable attributes is only logged, not dropped, so all() and
            // total() still count it.
            if (members.isEmpty()) {
                AttributeLimiter.LOGGER.warn(
                        "[AttributeLimiter] Group '{}' hidden: none of its attributes are present in this pack (looked for {}).",
                        spec.id(), spec.attributeIds());
            } else if (!missing.isEmpty()) {
                AttributeLimiter.LOGGER.info(
                        "[AttributeLimiter] Group '{}' loaded with {} of {} attributes; missing (skipped): {}.",
                        spec.id(), members.size(), spec.attributeIds().size(), missing);
            }
            // The requested ids and the missing ones are both passed along with the resolved
            // holders.
            out.add(new AttributeSection(spec.id(), spec.strategy(), spec.nameKey(), spec.nameFallback(),
                    spec.floor(), spec.guardCap(), spec.enabled(), members, spec.attributeIds(), missing));
        }

        // This filters the local list rather than calling detectedEnabled(), because that would
        // re-enter sections() while the cache is still null and recurse.
        int shown = (int) out.stream().filter(s -> s.enabled() && s.detected()).count();
        AttributeLimiter.LOGGER.info("[AttributeLimiter] {} attribute group(s) detected and enabled.", shown);
        return List.copyOf(out);
    }

    /** Same as {@link #sections()}. */
    public static List<AttributeSection> all() {
        return sections();
    }

    /** Groups that are both enabled and detected. */
    public static List<AttributeSection> detectedEnabled() {
        return sections().stream().filter(s -> s.enabled() && s.detected()).toList();
    }

    /** Groups the server enforces: every detected group, enabled or not. */
    public static List<AttributeSection> enforceable() {
        return sections().stream().filter(AttributeSection::detected).toList();
    }

    /** First {@code count} sections, clamped to availability. */
    public static List<AttributeSection> firstN(int count) {
        List<AttributeSection> all = sections();
        // Clamps count to the range 0 to size, so firstN(-2) is empty and firstN(10) on six
        // sections returns all six; the result is a view of the cached list.
        return all.subList(0, Math.max(0, Math.min(count, all.size())));
    }

    /** Number of sections, including custom groups. */
    public static int total() {
        return sections().size();
    }


    /** The default lang key for a group row, derived from the group id. */
    public static String defaultNameKey(String id) {
        return "screen.attributelimiter.attr." + id;
    }

    /** Fallback label: the group id split on dots and underscores, each word capitalised. */
    public static String humanize(String id) {
        StringBuilder sb = new StringBuilder();
        // For example, max_health.bonus splits into max, health and bonus and becomes "Max Health
        // Bonus"; empty tokens from leading or doubled separators are skipped.
        for (String token : id.split("[._]")) {
            if (token.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(token.charAt(0))).append(token.substring(1));
        }
        // An id made only of separators, such as "_", produces no words and is returned unchanged.
        return sb.length() == 0 ? id : sb.toString();
    }

    private static String getString(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        // Any primitive is accepted, so a number or boolean comes back in its string form, while
        // arrays, objects, JSON null and absent keys give the default.
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    private static double getDouble(JsonObject o, String key, double def) {
        JsonElement e = o.get(key);
        try {
            // A string that does not parse as a number, such as "high", throws
            // NumberFormatException and falls back to the default instead of rejecting the entry.
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : def;
        } catch (NumberFormatException ex) {
            return def;
        }
    }
}
