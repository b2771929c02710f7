/*
 * Keeps an AdaptationProfile of per-tactic float counters inside SavedData so they persist.
 * Callers get the shared instance through get, and change it only through bump and decay, each of
 * which calls m_77762_ right after changing the profile. m_7176_ writes the counters as a nested
 * tag, and load rebuilds a profile from that tag.
 */
package com.seltelio.adapt;

import com.seltelio.core.AdaptationProfile;
import com.seltelio.core.TacticType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Persisted, decaying adaptation counters for the hive. */
public class AdaptData extends SavedData {

    private static final String NAME = "seltelio_adapt";

    private final AdaptationProfile profile;

    public AdaptData() {
        this.profile = new AdaptationProfile();
    }

    private AdaptData(AdaptationProfile profile) {
        this.profile = profile;
    }

    /**
     * The record is looked up under NAME, with load for saved data and the no-argument constructor
     * for a fresh profile.
     */
    public static AdaptData get(ServerLevel overworld) {
        return overworld.m_8895_()
                .m_164861_(AdaptData::load, AdaptData::new, NAME);
    }

    public AdaptationProfile profile() {
        return profile;
    }

    public void bump(TacticType type, float amount) {
        profile.bump(type, amount);
        m_77762_();
    }

    public void decay(float factor) {
        profile.decay(factor);
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        float[] data = profile.toArray();
        CompoundTag counters = new CompoundTag();
        // Each counter is stored under its array index as a string, such as "0" and "1", so load
        // depends on toArray keeping the same order.
        for (int i = 0; i < data.length; i++) {
            counters.m_128350_(Integer.toString(i), data[i]);
        }
        tag.m_128365_("counters", counters);
        return tag;
    }

    public static AdaptData load(CompoundTag tag) {
        CompoundTag counters = tag.m_128469_("counters");
        // The loop reads exactly TacticType.COUNT keys, however many entries the tag actually
        // holds.
        float[] data = new float[TacticType.COUNT];
        for (int i = 0; i < data.length; i++) {
            data[i] = counters.m_128457_(Integer.toString(i));
        }
        return new AdaptData(AdaptationProfile.fromArray(data));
    }
}
