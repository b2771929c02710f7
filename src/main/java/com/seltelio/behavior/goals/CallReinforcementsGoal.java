/*
 * Spreads the mob's m_5448_ entity to nearby Monsters. m_8036_ and m_8045_ both need that entity
 * non-null and passing m_6084_. m_8037_ acts once per cooldownTicks calls, using the timer field
 * as a countdown.
 */
package com.seltelio.behavior.goals;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;

/**
 * While the mob has a live target, periodically sets nearby idle Monsters onto that target.
 */
public class CallReinforcementsGoal extends Goal {

    private final Mob mob;
    private final double radius;
    private final int cooldownTicks;
    private int timer;

    public CallReinforcementsGoal(Mob mob, double radius, int cooldownTicks) {
        this.mob = mob;
        this.radius = radius;
        this.cooldownTicks = cooldownTicks;
        m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8037_() {
        // timer starts at 0, so the first call drops it to -1 and acts at once. With cooldownTicks
        // 20, the next action comes 20 calls later.
        if (--timer > 0) return;
        timer = cooldownTicks;

        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        AABB area = mob.m_20191_().m_82400_(radius);
        // The box is the mob's m_20191_ grown by radius. The filter skips the mob itself and any
        // Monster that already has an m_5448_.
        List<Monster> allies = mob.m_9236_().m_6443_(Monster.class, area,
                m -> m != mob && m.m_6084_() && m.m_5448_() == null);
        for (Monster ally : allies) {
            ally.m_6710_(target);
        }
    }
}
