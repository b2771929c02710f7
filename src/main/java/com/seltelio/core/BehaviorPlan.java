package com.seltelio.core;

/**
 * Pure tier → behavior toggles + scale numbers.
 *
 * No Minecraft types.
 */
public record BehaviorPlan(
    boolean reinforce,
    boolean flank,
    boolean retreat,
    boolean strafe,
    boolean lure,
    boolean mine,
    boolean pillar,
    double speedMultiplier,
    double followRangeBonus
) {
    /** Tier beyond which the speed and range scalars stop growing. */
    public static final int SCALE_TIER_CAP = 10;

    private static final double SPEED_PER_TIER = 0.03;
    private static final double RANGE_PER_TIER = 2.0;

    /** Ranged-preference norm threshold above which strafing is enabled. */
    private static final float STRAFE_RANGED_THRESHOLD = 0.5f;

    /** Minimum tier for Lure; Strafe shares this tier gate. */
    private static final int LURE_TIER = 3;

    /**
     * @param tier              current Seltelio tier (0 = no changes)
     * @param rangedNorm        ranged-preference norm in [0.0, 1.0]; controls strafe
     * @param mineTier          tier gate for mining
     * @param pillarTier        tier gate for pillaring
     */
    public static BehaviorPlan from(int tier, float rangedNorm, int mineTier, int pillarTier) {
        // Negative tiers act as 0, which disables every toggle except mine or pillar when their
        // gate is 0 or below.
        int t = Math.max(0, tier);
        // Only the scalars are capped; the toggles below still compare against the uncapped tier.
        int scaleT = Math.min(t, SCALE_TIER_CAP);

        boolean reinforce = t >= 1;
        boolean flank     = t >= 2;
        boolean retreat   = t >= 2;

        // Strafe needs tier 3 AND a ranged norm above the threshold.
        boolean strafe    = (t >= LURE_TIER) && (rangedNorm > STRAFE_RANGED_THRESHOLD);
        boolean lure      = t >= LURE_TIER;

        // Mining and pillaring use caller-supplied tier gates.
        boolean mine      = t >= mineTier;
        boolean pillar    = t >= pillarTier;

        // For example, tier 5 gives speed 1.15 and range 10.0. Tier 15 caps to 10, giving 1.30 and
        // 20.0.
        double speed = 1.0 + scaleT * SPEED_PER_TIER;
        double range = scaleT * RANGE_PER_TIER;

        return new BehaviorPlan(reinforce, flank, retreat, strafe, lure, mine, pillar, speed, range);
    }
}
