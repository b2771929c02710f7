/*
 * Keeps five threat counters that are stored through SavedData and turned into a tier and progress
 * by ThreatCurve. Game code changes them only through the mutators, and m_7176_ and load must keep
 * the same five keys in step.
 */
package com.seltelio.threat;

import com.seltelio.core.ThreatCurve;
import com.seltelio.core.ThreatInputs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Persistent per-world raw threat counters. */
public class ThreatData extends SavedData {
    private static final String NAME = "seltelio_threat";

    private long daysSurvived;
    private long hostileKills;
    private int advancements;
    private int maxDepth;
    private int playerDeaths;

    public static ThreatData get(ServerLevel overworld) {
        return overworld.m_8895_().m_164861_(
                ThreatData::load, ThreatData::new, NAME);
    }

    public ThreatInputs inputs() {
        return new ThreatInputs(daysSurvived, hostileKills, advancements, maxDepth, playerDeaths);
    }

    /**
     * Both are computed from a fresh ThreatInputs on every call, so they show changes at once and
     * nothing is cached.
     */
    public int tier() { return ThreatCurve.tier(inputs()); }
    public float progress() { return ThreatCurve.progress(inputs()); }

    // Public mutators; each marks the data dirty when it changes.
    public void setDays(long days) { if (days != this.daysSurvived) { this.daysSurvived = days; m_77762_(); } }
    /**
     * Unlike the setters, this counts every call, so two calls for one kill count two.
     */
    public void addKill() { this.hostileKills++; m_77762_(); }
    public void setAdvancements(int n) { if (n != this.advancements) { this.advancements = n; m_77762_(); } }
    /**
     * maxDepth only grows: a depth of 10 after a recorded 25 leaves it at 25.
     */
    public void recordDepth(int depth) { if (depth > this.maxDepth) { this.maxDepth = depth; m_77762_(); } }
    public void addDeath() { this.playerDeaths++; m_77762_(); }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("days", daysSurvived);
        tag.m_128356_("kills", hostileKills);
        tag.m_128405_("adv", advancements);
        tag.m_128405_("depth", maxDepth);
        tag.m_128405_("deaths", playerDeaths);
        return tag;
    }

    /**
     * Mirrors m_7176_: days and kills go through one getter into the long fields, and the three
     * int counters go through the other.
     */
    public static ThreatData load(CompoundTag tag) {
        ThreatData d = new ThreatData();
        d.daysSurvived = tag.m_128454_("days");
        d.hostileKills = tag.m_128454_("kills");
        d.advancements = tag.m_128451_("adv");
        d.maxDepth = tag.m_128451_("depth");
        d.playerDeaths = tag.m_128451_("deaths");
        return d;
    }
}
