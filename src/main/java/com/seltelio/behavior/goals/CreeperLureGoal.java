/*
 * Sends one creeper at the mob's m_5448_ entity when that entity is higher up or cannot be pathed
 * to. m_8036_ needs Reach.targetAbove with ELEVATED_GAP or Reach.unreachableCached. m_8045_ only
 * checks that the entity is non-null and passes m_6084_, so a run keeps going after the height or
 * path condition clears. m_8037_ acts once per LURE_COOLDOWN calls.
 */
package com.seltelio.behavior.goals;

import com.seltelio.behavior.HiveTuning;
import com.seltelio.behavior.Reach;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.AABB;

/**
 * While the target is above the mob or unreachable, every 40 ticks sets the nearest idle creeper
 * within 24 blocks onto that target.
 */
public class CreeperLureGoal extends Goal {

    private final PathfinderMob mob;
    private int timer;

    public CreeperLureGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return Reach.targetAbove(mob, target, HiveTuning.ELEVATED_GAP) || Reach.unreachableCached(mob);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        // timer starts at 0, so the first call acts immediately.
        if (--timer > 0) return;
        timer = HiveTuning.LURE_COOLDOWN;

        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        AABB area = mob.m_20191_().m_82400_(HiveTuning.LURE_RADIUS);
        // Creepers that already have their own m_5448_ are left out.
        List<Creeper> creepers = mob.m_9236_().m_6443_(Creeper.class, area,
                c -> c.m_6084_() && c.m_5448_() == null);
        Creeper nearest = null;
        double best = Double.MAX_VALUE;
        for (Creeper c : creepers) {
            // m_20280_ is compared only against other values of the same kind, and a tie keeps the
            // earlier creeper in the list.
            double d = c.m_20280_(mob);
            if (d < best) { best = d; nearest = c; }
        }
        if (nearest != null) nearest.m_6710_(target);
    }
}
