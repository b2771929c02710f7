package com.seltelio.core;

/**
 * Pure curve over five signals. Each tier is {@link #THRESHOLD} points.
 * No side effects besides reading a record instance.
 *
 * Intentionally simple: 1 tier per 4 points.
 */
public final class ThreatCurve {
    private ThreatCurve() {}

    public static final double THRESHOLD = 4.0;

    public static double points(ThreatInputs in) {
        double p = 0.0;
        // Example: 3 days, 20 kills, 4 advancements, depth 0 and 1 death give 3 + 2 + 2 + 0 + 0.5
        // = 7.5 points.
        p += in.daysSurvived();      // 1pt/day
        p += in.hostileKills() / 10.0;
        p += in.advancements() / 2.0;
        p += in.maxDepthReached() / 64.0;
        p += in.playerDeaths() * 0.5;
        return p;
    }

    public static int tier(ThreatInputs in) {
        // 7.5 points gives tier 1. Floor never rounds a partial tier up.
        int t = (int) Math.floor(points(in) / THRESHOLD);
        return Math.max(0, t);
    }

    /** Returns a [0.0, 1.0] fraction of progress toward the next tier. */
    public static float progress(ThreatInputs in) {
        double total = points(in);
        if (total <= 0.0) return 0.0f;
        // 7.5 points is 3.5 into the tier, giving progress 0.875.
        double into = total - Math.floor(total / THRESHOLD) * THRESHOLD;
        return (float) (into / THRESHOLD);
    }
}
