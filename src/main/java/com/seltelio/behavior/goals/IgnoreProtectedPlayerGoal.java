package com.seltelio.behavior.goals;

import com.seltelio.behavior.Targets;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Clears the mob's target as soon as {@link Targets#isProtected} reports that target as protected.
 */
public class IgnoreProtectedPlayerGoal extends Goal {

    private final Mob mob;

    public IgnoreProtectedPlayerGoal(Mob mob) {
        this.mob = mob;
        // No flags, so this goal never competes with movement or look goals.
        m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null && Targets.isProtected(mob.m_5448_());
    }

    @Override
    public void m_8056_() {
        // Once the target is cleared, the start check stays false until a protected target is set
        // again.
        mob.m_6710_(null);
    }

    @Override
    public boolean m_8045_() {
        return false; // single-shot: the use check runs again on later ticks
    }
}
