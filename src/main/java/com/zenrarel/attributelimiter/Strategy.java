package com.zenrarel.attributelimiter;

import java.util.Locale;

/** How a group's cap is applied to its attributes; see {@link LimitEnforcer}. */
public enum Strategy {
    /** Every attribute of the group is capped on its own. */
    SIMPLE,
    /** The block-breaking attributes, plus the submerged-mining guard while the group is on. */
    MINING,
    /** The swim attribute, divided by a second (mana cost) attribute when the group has one. */
    SWIM,
    /** The scale attribute, with dimension multipliers sharing the rest of the allowance. */
    SIZE;

    /** The strategy named {@code name}, ignoring case and surrounding blanks, or {@code fallback} when none is. */
    public static Strategy fromString(String name, Strategy fallback) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
