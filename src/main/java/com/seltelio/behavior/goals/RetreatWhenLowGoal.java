/*
 * Sends the mob to a random spot away from its m_5448_ entity once m_21223_ drops below hpFraction
 * of m_21233_. m_8056_ sets a 60-call budget and picks the first spot. m_8037_ spends one call of
 * the budget per call and picks a new spot whenever the navigation's m_26571_ returns true.
 * m_8045_ ends the run when the budget is used up or m_5448_ is null, without rechecking health.
 */
package com.seltelio.behavior.goals;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/**
 * Below a fraction of its max health, the mob flees from its target for a short while. Movement only.
 */
public class RetreatWhenLowGoal extends Goal {

    private final PathfinderMob mob;
    private final float hpFraction;
    private final double speed;
    private int fleeTicks;

    private static final int FLEE_DURATION = 60; // 3 s

    public RetreatWhenLowGoal(PathfinderMob mob, float hpFraction, double speed) {
        this.mob = mob;
        this.hpFraction = hpFraction;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        // Example: m_21233_ 20 with hpFraction 0.25 needs m_21223_ under 5. Exactly 5 does not
        // start the goal.
        return mob.m_21223_() < mob.m_21233_() * hpFraction;
    }

    @Override
    public boolean m_8045_() { return fleeTicks > 0 && mob.m_5448_() != null; }

    @Override
    public void m_8056_() {
        fleeTicks = FLEE_DURATION;
        pickFleePoint();
    }

    @Override
    public void m_8037_() {
        fleeTicks--;
        if (mob.m_21573_().m_26571_()) pickFleePoint();
    }

    private void pickFleePoint() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        // When DefaultRandomPos returns null, no path is set. m_8037_ tries again on later calls
        // while the navigation's m_26571_ returns true.
        Vec3 away = DefaultRandomPos.m_148407_(mob, 16, 7, target.m_20182_());
        if (away != null) {
            mob.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, speed);
        }
    }
}
