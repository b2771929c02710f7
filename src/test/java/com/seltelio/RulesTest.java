/*
 * Checks the rules the mod's jobs depend on, each called directly without ticking a game. These
 * are ThreatCurve turning inputs into points, a tier and progress; BehaviorPlan choosing and
 * scaling behaviors from a tier; AdaptationProfile clamping and decaying its counters;
 * ClientThreatState's tier-up report; the sync packet's encoding; and Reach's soft-block test.
 * Only the last needs a level, taken from a fresh Game.
 */
package com.seltelio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltelio.behavior.Reach;
import com.seltelio.client.ClientThreatState;
import com.seltelio.core.AdaptationProfile;
import com.seltelio.core.BehaviorPlan;
import com.seltelio.core.TacticType;
import com.seltelio.core.ThreatCurve;
import com.seltelio.core.ThreatInputs;
import com.seltelio.net.ThreatSyncPacket;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {

    @Test
    void threatCurveMakesAPointOfEachSignalAndATierOfFourPoints() {
        // Each of the five inputs is worth one point, and four points make a tier. So 5 points are
        // tier 1 with 1 of 4 toward tier 2, progress 0.25, while 8 days land exactly on tier 2
        // with progress 0.
        ThreatInputs fivePoints = new ThreatInputs(1, 10, 2, 64, 2);
        assertEquals(5.0, ThreatCurve.points(fivePoints), 1e-9);
        assertEquals(1, ThreatCurve.tier(fivePoints));
        assertEquals(0.25f, ThreatCurve.progress(fivePoints), 1e-6f);

        ThreatInputs onATier = new ThreatInputs(8, 0, 0, 0, 0);
        assertEquals(2, ThreatCurve.tier(onATier));
        assertEquals(0f, ThreatCurve.progress(onATier));
    }

    @Test
    void behaviorPlanOpensEachBehaviorAtItsTier() {
        // With 15 and 25 as the last two arguments, mining opens at tier 15 and pillars at 25. A
        // negative tier gives the all-off plan with multiplier 1.0 and bonus 0. Tier 1 opens one
        // behavior with 1.03 and 2.0, and tier 2 opens three with 1.06 and 4.0.
        assertEquals(new BehaviorPlan(false, false, false, false, false, false, false, 1.0, 0.0),
                BehaviorPlan.from(-3, 1f, 15, 25));
        assertEquals(new BehaviorPlan(true, false, false, false, false, false, false, 1.03, 2.0),
                BehaviorPlan.from(1, 1f, 15, 25));
        assertEquals(new BehaviorPlan(true, true, true, false, false, false, false, 1.06, 4.0),
                BehaviorPlan.from(2, 1f, 15, 25));
        BehaviorPlan tier3 = BehaviorPlan.from(3, 0.5f, 15, 25);
        assertTrue(tier3.lure());
        assertFalse(tier3.strafe(), "strafing needs a ranged norm above a half");
        assertTrue(BehaviorPlan.from(3, 0.6f, 15, 25).strafe());
        BehaviorPlan tier15 = BehaviorPlan.from(15, 0f, 15, 25);
        assertTrue(tier15.mine());
        assertFalse(tier15.pillar());
        assertTrue(BehaviorPlan.from(25, 0f, 15, 25).pillar());
    }

    @Test
    void behaviorPlanScalesSpeedAndRangeUpToTier10() {
        // Each tier adds 0.03 to the speed multiplier and 2 to the follow range bonus, so tier 10
        // gives 1.3 and 20. Tier 30 gives the same, so both stop growing at tier 10.
        BehaviorPlan tier10 = BehaviorPlan.from(10, 0f, 15, 25);
        BehaviorPlan tier30 = BehaviorPlan.from(30, 0f, 15, 25);
        assertEquals(1.3, tier10.speedMultiplier(), 1e-9);
        assertEquals(20.0, tier10.followRangeBonus(), 1e-9);
        assertEquals(tier10.speedMultiplier(), tier30.speedMultiplier());
        assertEquals(tier10.followRangeBonus(), tier30.followRangeBonus());
    }

    @Test
    void adaptationCountersStayBetweenZeroAndTheCap() {
        AdaptationProfile profile = new AdaptationProfile();
        // FIRE bumped by 12 is clamped to MAX and normalizes to 1. A negative bump on FALL leaves
        // it at 0 rather than below.
        profile.bump(TacticType.FIRE, 12f);
        profile.bump(TacticType.FALL, -1f);
        profile.bump(TacticType.WATER, 0.5f);
        assertEquals(AdaptationProfile.MAX, profile.raw(TacticType.FIRE));
        assertEquals(1f, profile.normalized(TacticType.FIRE));
        assertEquals(0f, profile.raw(TacticType.FALL));

        // A negative decay changes nothing. A decay of 1 takes 1 from each counter and stops at
        // zero, so WATER goes from 0.5 to 0 and FIRE from MAX to 9, which puts MAX at 10.
        profile.decay(-1f);
        assertEquals(0.5f, profile.raw(TacticType.WATER));
        profile.decay(1f);
        assertEquals(0f, profile.raw(TacticType.WATER));
        assertEquals(9f, profile.raw(TacticType.FIRE));
    }

    @Test
    void adaptationProfileFromShortLongAndOutOfRangeArrays() {
        // fromArray pads a short array with zeros, keeps the first nine values of a long one and
        // clamps each value to 0..10, so -4 becomes 0 and 99 becomes 10.
        assertArrayEquals(new float[] {3, 0, 0, 0, 0, 0, 0, 0, 0},
                AdaptationProfile.fromArray(new float[] {3}).toArray());
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9},
                AdaptationProfile.fromArray(new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}).toArray());
        assertArrayEquals(new float[] {0, 10, 0, 0, 0, 0, 0, 0, 0},
                AdaptationProfile.fromArray(new float[] {-4, 99, 0, 0, 0, 0, 0, 0, 0}).toArray());
    }

    @Test
    void aTierUpIsReportedOnceForEachRise() {
        // ClientThreatState is static and shared with JobsTest, so the tier is set to 0 and one
        // report is consumed first, to start from a known last-seen tier.
        ClientThreatState.tier = 0;
        ClientThreatState.consumeTierUp();
        // A report compares the tier with the last one seen. A rise from 0 to 2 reports once, a
        // fall to 1 reports nothing, and climbing back to 2 reports again.
        ClientThreatState.tier = 2;
        assertTrue(ClientThreatState.consumeTierUp());
        assertFalse(ClientThreatState.consumeTierUp());
        ClientThreatState.tier = 1;
        assertFalse(ClientThreatState.consumeTierUp());
        ClientThreatState.tier = 2;
        assertTrue(ClientThreatState.consumeTierUp());
    }

    @Test
    void theSyncPacketComesBackAsItWasSent() {
        // A 16-byte buffer holds the encoded tier and progress. The decoded packet must equal the
        // one sent, with tier 300 and progress 0.75.
        FriendlyByteBuf buf = new FriendlyByteBuf(ByteBuffer.allocate(16));
        ThreatSyncPacket.encode(new ThreatSyncPacket(300, 0.75f), buf);
        assertEquals(new ThreatSyncPacket(300, 0.75f), ThreatSyncPacket.decode(buf.written()));
    }

    @Test
    void onlySolidBreakableBlocksNoHarderThanTheLimitAreSoft() {
        Level level = new Game(0).level;
        BlockPos pos = new BlockPos(0, 70, 0);
        for (Block block : new Block[] {Blocks.AIR, Blocks.WATER, Blocks.BEDROCK}) {
            level.m_46597_(pos, block.m_49966_());
            assertFalse(Reach.isSoftBlock(level, pos, 1000f));
        }
        // Obsidian is soft at a limit of 50 but not at 49. So a hardness equal to the limit still
        // counts, and obsidian's hardness here is 50.
        level.m_46597_(pos, Blocks.OBSIDIAN.m_49966_());
        assertTrue(Reach.isSoftBlock(level, pos, 50f));
        assertFalse(Reach.isSoftBlock(level, pos, 49f));
    }
}
