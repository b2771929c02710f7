package com.seltelio.core;

import java.util.Arrays;

/**
 * Per-tactic "how often do players use this against the mobs" counters, clamped
 * to {@code [0.0, AdaptationProfile.MAX]}.
 *
 * <p>Pure data — no Minecraft types. Callers do not reach into the backing
 * array directly; they go through bump / decay and the array snapshots.
 */
public final class AdaptationProfile {

    /** Ceiling for each per-tactic counter. Normalized value is {@code raw / MAX}. */
    public static final float MAX = 10.0f;

    /**
     * Indexed by TacticType.ordinal(). The length follows COUNT, so an appended tactic gets a slot
     * in every new profile.
     */
    private final float[] counters = new float[TacticType.COUNT];

    public AdaptationProfile() {
        // defaults to zeros
    }

    /** Raw counter value for {@code t}, in {@code [0.0, MAX]}. */
    public float raw(TacticType t) {
        return counters[t.ordinal()];
    }

    /**
     * Counter value normalized into {@code [0.0, 1.0]}. Uses {@link #MAX} as the
     * denominator — mirrors the ceiling enforced by {@link #bump}.
     */
    public float normalized(TacticType t) {
        // For example, a raw 2.5 gives 0.25.
        return counters[t.ordinal()] / MAX;
    }

    /**
     * Increase the counter for {@code t} by {@code amount}; non-positive amounts
     * are ignored. Clamped at {@link #MAX}.
     */
    public void bump(TacticType t, float amount) {
        // Rejecting non-positive amounts means bump never lowers a counter; only decay does.
        if (amount <= 0f) return;
        float v = counters[t.ordinal()] + amount;
        counters[t.ordinal()] = Math.min(v, MAX);
    }

    /**
     * Decay every counter by {@code amount}; non-positive amounts are ignored.
     * Clamped at 0 — counters never go negative.
     */
    public void decay(float amount) {
        if (amount <= 0f) return;
        for (int i = 0; i < counters.length; i++) {
            // Every slot loses the same amount, floored at zero: 0.3 decayed by 0.5 becomes 0, not
            // -0.2.
            counters[i] = Math.max(0f, counters[i] - amount);
        }
    }

    /** Snapshot the internal counters into a fresh array (order = {@link TacticType#ordinal()}). */
    public float[] toArray() {
        // Returns a copy, so changes to the result don't reach this profile.
        return counters.clone();
    }

    /**
     * Rehydrate a profile from a previously-snapshotted array. If {@code src} is
     * shorter than {@link TacticType#COUNT}, the missing slots default to 0. If
     * longer, extra entries are ignored. Values are clamped into
     * {@code [0.0, MAX]} so garbage on disk can't poison the runtime profile.
     */
    public static AdaptationProfile fromArray(float[] src) {
        AdaptationProfile p = new AdaptationProfile();
        // Using the shorter length keeps shorter snapshots loadable. A 7-slot array fills slots
        // 0..6 and leaves the rest at 0.
        int n = Math.min(src.length, p.counters.length);
        for (int i = 0; i < n; i++) {
            // For example, 12.0 is stored as 10.0 and -3.0 as 0.0.
            p.counters[i] = Math.max(0f, Math.min(MAX, src[i]));
        }
        return p;
    }

    @Override
    public String toString() {
        return "AdaptationProfile" + Arrays.toString(counters);
    }
}
