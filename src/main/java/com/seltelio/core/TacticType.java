package com.seltelio.core;

/**
 * The fixed set of 9 tactics the Seltelio tracks player usage against.
 *
 * <p>Index order is deliberately stable — counters are indexed by
 * {@link #ordinal()} and snapshotted as arrays in that order. Reordering entries
 * is a save-breaking change; append new tactics at the end instead.
 */
public enum TacticType {
    /**
     * Each trailing index is the array slot these tactics occupy in AdaptationProfile snapshots.
     */
    RANGED,    // 0 — player hits mobs from range (arrows, crossbow)
    MELEE,     // 1 — player hits mobs with melee weapons
    TUNNELING, // 2 — player attacks from tunnels / sealed approaches
    FIRE,      // 3 — fire damage
    WATER,     // 4 — drowning damage
    FALL,      // 5 — fall damage
    SHIELD,    // 6 — player blocked an incoming attack with a shield
    THROWABLE, // 7 — player used a throwable (snowball, egg, potion)
    /**
     * Append new tactics after this entry and move the semicolon, so existing ordinals keep their
     * slots.
     */
    NIGHT;     // 8 — player engaged the mob at night

    /** Number of tactic slots; equal to {@code values().length}. Indices 0..COUNT-1. */
    public static final int COUNT = values().length;
}
