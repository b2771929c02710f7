package com.seltelio.client;

/**
 * Client-side mirror of the server's threat state, read by the HUD overlay.
 * The fields are volatile so reads always see the latest written value.
 * Also tracks tier increments so a tier-up can be detected once.
 *
 * <p>This is display-only, not authoritative, so {@code volatile} is
 * sufficient; no synchronization beyond {@link #consumeTierUp()}'s own guard.
 */
public final class ClientThreatState {
    /**
     * Static holder only; never instantiated.
     */
    private ClientThreatState() {}

    /** Latest tier received from the server. */
    public static volatile int tier = 0;
    /** Latest progress fraction received from the server, in {@code [0.0, 1.0]}. */
    public static volatile float progress = 0.0f;

    /** Tracks the tier last acknowledged as "shown" so we can detect increases. */
    private static int lastShownTier = 0;

    /**
     * Returns {@code true} once each time {@link #tier} has climbed above the
     * last acknowledged tier. Updates an internal marker so it won't re-trigger
     * for the same increase.
     */
    public static synchronized boolean consumeTierUp() {
        // The volatile tier is read again on the next line, so a value written in between is the
        // one recorded.
        if (tier > lastShownTier) {
            lastShownTier = tier;
            return true;
        }
        if (tier < lastShownTier) {
            // Tier dropped: resync without reporting a tier-up.
            lastShownTier = tier;
        }
        // An equal tier never reports a tier-up, and neither does a drop.
        return false;
    }
}
