/*
 * Walks the mob toward a point beside its m_5448_ entity rather than straight at it. This happens
 * only while the m_20270_ distance is strictly between 4 and 20. m_8056_ draws the side once per
 * run and resets the countdown. m_8037_ then re-aims every 10 calls. m_8045_ also ends the run
 * when the navigation's m_26571_ returns true.
 */
package com.seltelio.behavior.goals;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Approaches the target by aiming at a point offset to one side of it (side picked at random on start)
 * instead of walking straight at it.
 */
public class FlankApproachGoal extends Goal {

    private final PathfinderMob mob;
    private final double speed;
    private int repath;
    private boolean flankLeft;

    public FlankApproachGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    private static final double MIN_RANGE = 4.0D;
    private static final double MAX_RANGE = 20.0D;

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        double d = mob.m_20270_(target);
        return d > MIN_RANGE && d < MAX_RANGE;
    }

    @Override
    public boolean m_8045_() { return m_8036_() && !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() {
        flankLeft = mob.m_217043_().m_188499_();
        // Zeroing repath makes the first m_8037_ call after a start aim at once.
        repath = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--repath > 0) return;
        repath = 10;

        Vec3 mobPos = mob.m_20182_();
        Vec3 toTarget = target.m_20182_().m_82546_(mobPos);
        Vec3 flat = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_);
        // When the target is almost straight above or below, the flat vector is too short to
        // normalise, so this round is skipped and the next aim waits 10 calls.
        if (flat.m_82556_() < 1.0E-4D) return;
        Vec3 dir = flat.m_82541_();
        // Turning the unit direction (x, z) into (-z, x) gives a sideways vector, and flankLeft
        // picks its sign.
        Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82490_(flankLeft ? 1.0D : -1.0D);

        // Example: mob at (0,0,0) and target at (10,0,0) give dir (1,0,0) and, with flankLeft,
        // side (0,0,1). The aim is then (10,0,0)+(0,0,3)-(2,0,0) = (8,0,3): two blocks short of
        // the target and three to the side.
        Vec3 aim = target.m_20182_().m_82549_(side.m_82490_(3.0D)).m_82546_(dir.m_82490_(2.0D));
        mob.m_21573_().m_26519_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed);
    }
}
