// Stand-in of the game (README).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        int priority;
        Goal goal;
        boolean running;
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        Entry e = new Entry();
        e.priority = priority;
        e.goal = goal;
        entries.add(e);
    }

    // ---- Host side ----

    public List<Goal> getGoals() { return entries.stream().map(e -> e.goal).toList(); }

    /**
     * Stops the goals that may not go on; starts those that can be used unless a running goal of the same or a
     * more important (lower) priority holds one of their flags, stopping a less important holder; ticks the
     * running ones.
     */
    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : entries) {
            if (e.running) continue;
            List<Entry> holders = entries.stream()
                    .filter(o -> o.running && !Collections.disjoint(o.goal.getFlags(), e.goal.getFlags())).toList();
            if (holders.stream().anyMatch(o -> o.priority <= e.priority) || !e.goal.m_8036_()) continue;
            holders.forEach(GoalSelector::stop);
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
    }
}
