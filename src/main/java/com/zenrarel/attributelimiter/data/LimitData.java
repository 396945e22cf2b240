package com.zenrarel.attributelimiter.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public record LimitData(Map<String, Entry> entries) {

    // Per-attribute player-chosen state: whether the cap is on, and the largest
    // value the player may keep
    public record Entry(boolean enabled, double value) {
        
        public static final Entry OFF = new Entry(false, 0d);

        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.fieldOf("enabled").orElse(false).forGetter(Entry::enabled),
            Codec.DOUBLE.fieldOf("value").orElse(0d).forGetter(Entry::value)
        ).apply(i, Entry::new));

        // Whether this entry enforces a cap at all; the value is kept when off
        public boolean active() {
            return enabled && Double.isFinite(value) && value > 0d;
        }
    }

    public static final LimitData NONE = new LimitData(Map.of());

    public static final Codec<LimitData> CODEC = Codec.unboundedMap(Codec.STRING, Entry.CODEC)
        .xmap(LimitData::new, LimitData::entries);

    // Unknown attributes read as OFF
    public Entry get(String key) {
        return entries.getOrDefault(key, Entry.OFF);
    }
}
