/*
 * Places scaffold blocks so the mob can climb toward an m_5448_ entity it cannot path to. m_8036_
 * needs the entity within 24 blocks, higher by ELEVATED_GAP per Reach.targetAbove, and
 * Reach.unreachableCached to be true. m_8056_ records startY. m_8045_ continues only while the
 * entity is unreachable, the climb since startY is under PILLAR_MAX_HEIGHT, and targetAbove still
 * holds with a gap of 0. Each m_8037_ call picks pillarUp or staircase from the horizontal offset,
 * and each placed block is passed to HivePlacements.mark.
 */
package com.seltelio.behavior.goals;

import com.seltelio.behavior.HivePlacements;
import com.seltelio.behavior.HiveTuning;
import com.seltelio.behavior.Reach;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * When the target is within 24 blocks, above the mob and unreachable, builds up toward it: pillars straight
 * up while the target is overhead, otherwise places steps toward it. Stops after climbing 24 blocks or once
 * the target is no longer above.
 */
public class PillarBuilderGoal extends Goal {

    /**
     * Every block this goal places is this one.
     */
    private static final Block SCAFFOLD = Blocks.f_50493_;

    private final PathfinderMob mob;
    private double startY;
    /**
     * Counts airborne calls in pillarUp. It is reset on start and whenever the mob is on the
     * ground.
     */
    private int placeCooldown;

    public PillarBuilderGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        // Squared distance is compared with 24*24, so no square root is needed.
        if (mob.m_20280_(target) > 24.0D * 24.0D) return false;
        if (!Reach.targetAbove(mob, target, HiveTuning.ELEVATED_GAP)) return false;
        return Reach.unreachableCached(mob);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return Reach.unreachableCached(mob)
                && mob.m_20186_() - startY < HiveTuning.PILLAR_MAX_HEIGHT
                && Reach.targetAbove(mob, target, 0);
    }

    @Override
    public void m_8056_() {
        startY = mob.m_20186_();
        placeCooldown = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        // Offsets within 0.3 blocks count as 0, so sx and sz are each -1, 0 or 1. Example: dx 2.0
        // and dz 0.1 give sx 1 and sz 0, a step along +X.
        int sx = dx > 0.3D ? 1 : (dx < -0.3D ? -1 : 0);
        int sz = dz > 0.3D ? 1 : (dz < -0.3D ? -1 : 0);

        if (sx == 0 && sz == 0) {
            // Target directly overhead: pillar straight up.
            pillarUp();
        } else {
            // Target offset horizontally: build steps toward it.
            staircase(sx, sz);
        }
    }

    private void staircase(int sx, int sz) {
        BlockPos feet = mob.m_20183_();
        BlockPos ahead = feet.m_7918_(sx, 0, sz);
        // A block is placed only where the state passes m_247087_. Otherwise the mob just heads
        // for whatever already stands there.
        if (mob.m_9236_().m_8055_(ahead).m_247087_()) {
            // Place the step one block ahead at feet level, then walk onto it.
            mob.m_9236_().m_46597_(ahead, SCAFFOLD.m_49966_());
            HivePlacements.mark(ahead);
        }
        mob.m_21573_().m_26573_();
        // The navigation is stopped first so it does not override this direct move. The move aims
        // at the centre of the step, one block up, which is where the mob stands on top of it.
        mob.m_21566_().m_6849_(ahead.m_123341_() + 0.5D, ahead.m_123342_() + 1, ahead.m_123343_() + 0.5D, 1.0D);
        // A jump fires only when m_20096_ and f_19862_ are both true.
        if (mob.m_20096_() && mob.f_19862_) mob.m_21569_().m_24901_();
    }

    private void pillarUp() {
        mob.m_21573_().m_26573_();
        Vec3 v = mob.m_20184_();
        // Horizontal velocity is zeroed and only the vertical part is kept, so the mob stays over
        // one column.
        mob.m_20334_(0.0D, v.f_82480_, 0.0D);
        if (mob.m_20096_()) {
            mob.m_21569_().m_24901_();
            placeCooldown = 0;
        } else if (++placeCooldown == 3) {
            BlockPos below = mob.m_20183_().m_7495_();
            if (mob.m_9236_().m_8055_(below).m_247087_()) {
                mob.m_9236_().m_46597_(below, SCAFFOLD.m_49966_());
                HivePlacements.mark(below);
            }
        }
    }
}
