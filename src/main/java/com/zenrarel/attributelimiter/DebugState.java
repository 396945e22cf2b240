package com.zenrarel.attributelimiter;

import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Per-player debug overrides, kept in memory only. */
public final class DebugState {

    private static final Map<UUID, Integer> FORCED_ROWS = new ConcurrentHashMap<>();

    private DebugState() {
    }

    /** Forces the player's screen to the first {@code rows} groups. */
    public static void forceRows(UUID player, int rows) {
        FORCED_ROWS.put(player, rows);
    }

    /** The player's forced row count, if any. */
    public static OptionalInt forcedRows(UUID player) {
        Integer rows = FORCED_ROWS.get(player);
        return rows == null ? OptionalInt.empty() : OptionalInt.of(rows);
    }

    /** Lifts the player's overrides. */
    public static void clear(UUID player) {
        FORCED_ROWS.remove(player);
    }

    /** Lifts every player's overrides. */
    public static void clearAll() {
        FORCED_ROWS.clear();
    }
}
