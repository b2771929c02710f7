/*
 * Decides whether a PathfinderMob's current target is out of reach. canMelee accepts a target that
 * is close, near the same height and passes m_148306_; only otherwise is a path requested.
 * unreachableCached stores the answer and the next time to check in the mob's persistent data, so
 * it can be polled often without pathing each call. The class also offers a height test and a
 * block test.
 */
package com.seltelio.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

public final class Reach {

    private Reach() {}

    private static final String REACH_NEXT = "HmReachNext";
    private static final String REACH_VAL = "HmReachUnreach";

    private static final double MELEE_RANGE_SQR = 3.0 * 3.0;

    private static boolean canMelee(PathfinderMob mob, LivingEntity target) {
        double dy = target.m_20186_() - mob.m_20186_();
        // A height difference beyond one rules out melee, so dy 1.5 returns false even at zero
        // horizontal distance.
        if (dy > 1.0 || dy < -1.0) return false;
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        // Squared distances avoid a root: dx 2 and dz 2 give 8, which is within 9, so the call
        // still depends on m_148306_.
        if (dx * dx + dz * dz > MELEE_RANGE_SQR) return false;
        return mob.m_21574_().m_148306_(target);
    }

    public static boolean targetUnreachable(PathfinderMob mob) {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (canMelee(mob, target)) return false;
        Path path = mob.m_21573_().m_6570_(target, 1);
        // The target counts as unreachable when no path comes back or when m_77403_ is false for
        // it.
        return path == null || !path.m_77403_();
    }

    public static boolean unreachableCached(PathfinderMob mob) {
        LivingEntity target = mob.m_5448_();
        // A melee-ready target returns false before the cache is read or written, leaving the
        // stored values untouched.
        if (target != null && canMelee(mob, target)) return false;

        CompoundTag data = mob.getPersistentData();
        long now = mob.m_9236_().m_46467_();
        if (now < data.m_128454_(REACH_NEXT)) {
            return data.m_128471_(REACH_VAL);
        }
        // Spread re-checks by entity id so mobs don't all pathfind in the same tick.
        long jitter = Math.floorMod(mob.m_19879_(), HiveTuning.REACH_CHECK_INTERVAL);
        data.m_128356_(REACH_NEXT, now + HiveTuning.REACH_CHECK_INTERVAL + jitter);
        boolean unreachable = targetUnreachable(mob);
        data.m_128379_(REACH_VAL, unreachable);
        return unreachable;
    }

    public static boolean targetAbove(LivingEntity mob, LivingEntity target, int gap) {
        // The test is strictly greater: with gap 1, a difference of 1.0 is not above, but 1.5 is.
        return target.m_20186_() - mob.m_20186_() > gap;
    }

    public static boolean isSoftBlock(Level level, BlockPos pos, float maxHardness) {
        BlockState state = level.m_8055_(pos);
        // The block is rejected when m_60795_ holds, when m_60819_().m_76178_() is false, or when
        // m_7702_ returns anything at pos.
        if (state.m_60795_()) return false;
        if (!state.m_60819_().m_76178_()) return false;
        if (level.m_7702_(pos) != null) return false;
        float hardness = state.m_60800_(level, pos);
        // Hardness must lie between 0 and maxHardness inclusive, so any negative value fails.
        return hardness >= 0.0f && hardness <= maxHardness;
    }
}
