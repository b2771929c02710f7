package com.seltelio.event;

import com.seltelio.Seltelio;
import com.seltelio.adapt.AdaptData;
import com.seltelio.behavior.BehaviorInjector;
import com.seltelio.net.SeltelioChannel;
import com.seltelio.net.ThreatSyncPacket;
import com.seltelio.threat.ThreatData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side tick driver: every 20 ticks (~1 Hz), update days-survived from
 * the overworld day time, decay the adapt counters, broadcast the current tier
 * to all players in the overworld, and, when the tier changes, reapply behavior
 * to all loaded {@link Monster} entities.
 */
@Mod.EventBusSubscriber(modid = Seltelio.MOD_ID)
public final class WorldTickHandler {

    /** Interval between world-tick work (ticks). 20 = 1 Hz at 20 TPS. */
    private static final int INTERVAL = 20;

    /** Amount subtracted from every adapt counter per interval. */
    private static final float DECAY_PER_INTERVAL = 0.01f;

    /**
     * Counts END-phase Overworld ticks since the last run. It is static, so it is shared by every
     * server in this JVM.
     */
    private static int counter = 0;

    /** Track last tier so we can trigger re-inject on change without spamming. */
    private static int lastTier = -1;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // END only, so the work runs once per tick rather than once per phase.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Only Overworld ticks advance the counter; other dimensions would otherwise make the
        // interval shorter.
        if (!(event.level.m_46472_().equals(Level.f_46428_))) return;

        // Pre-increment: the work runs on the 20th tick, and then the counter restarts at 0.
        if (++counter < INTERVAL) return;
        counter = 0;

        ServerLevel overworld = (ServerLevel) event.level;
        ThreatData threat = ThreatData.get(overworld);
        // Adapt histogram decays slowly so stale player behavior fades once an
        // engagement goes quiet.
        AdaptData adapt = AdaptData.get(overworld);
        // Integer division, so 50000 ticks gives 2 days.
        long days = overworld.m_46468_() / 24000L;
        threat.setDays(days);
        // At 0.01 per interval at 1 Hz, a counter at 10 takes 1000 intervals, about 17 minutes, to
        // reach 0.
        adapt.decay(DECAY_PER_INTERVAL);

        // Broadcast current state.
        int tier = threat.tier();
        // Read once before the loop, so every player receives the same tier and progress this
        // interval.
        float progress = threat.progress();
        for (ServerPlayer p : overworld.m_6907_()) {
            threat.recordDepth(overworld.m_5736_() - p.m_146904_());
            SeltelioChannel.sendTo(p, new ThreatSyncPacket(tier, progress));
        }

        // lastTier starts at -1, so the first interval always refreshes loaded mobs. After that,
        // only a tier change does.
        if (tier != lastTier) {
            lastTier = tier;
            refreshLoadedMobs(overworld.m_7654_());
        }
    }

    /**
     * One-shot pass over every loaded entity in every level. When the threat tier
     * changes we re-inject the behavior plan on every loaded Monster. Cost is
     * bounded by loaded-entity count; this only runs on a tier change.
     */
    private static void refreshLoadedMobs(MinecraftServer server) {
        // Does nothing when there is no server.
        if (server == null) return;
        for (ServerLevel level : server.m_129785_()) {
            for (Entity e : level.m_8583_()) {
                // Every loaded Monster in every level is re-injected, not only those in the
                // Overworld.
                if (e instanceof Monster mob) {
                    BehaviorInjector.apply(mob);
                }
            }
        }
    }
}
