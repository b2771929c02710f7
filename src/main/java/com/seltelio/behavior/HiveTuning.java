/*
 * Compile-time constants shared by the behavior code: tier thresholds, radii, intervals, limits
 * and a hardness cap.
 */
package com.seltelio.behavior;

public final class HiveTuning {
    private HiveTuning() {}

    public static final boolean SIEGE_ENABLED = true;
    /**
     * Passed to BehaviorPlan.from as its tier thresholds.
     */
    public static final int MINE_TIER = 15;
    public static final int PILLAR_TIER = 25;
    /**
     * Tied to PILLAR_TIER, so changing PILLAR_TIER moves both.
     */
    public static final int ORGANIZE_TIER = PILLAR_TIER;
    public static final double TOOL_COORD_RADIUS = 6.0;
    /**
     * Base wait for Reach.unreachableCached; each mob adds an offset from 0 up to this value minus
     * one.
     */
    public static final int REACH_CHECK_INTERVAL = 20;
    public static final int MINE_TICKS = 40;
    public static final int MINE_MAX_DISTANCE = 24;
    public static final float MINE_MAX_HARDNESS = 50.0f;
    public static final double LURE_RADIUS = 24.0;
    public static final int LURE_COOLDOWN = 40;
    public static final int ELEVATED_GAP = 1;
    public static final int PILLAR_MAX_HEIGHT = 24;
    public static final double DEFEND_RADIUS = 10.0;
}
