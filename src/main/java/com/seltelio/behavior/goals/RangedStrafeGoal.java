/*
 * Moves the mob sideways around its m_5448_ entity while the m_20270_ distance is under 16.
 * m_8045_ uses the same test as m_8036_. m_8056_ picks a random starting side and zeroes both
 * countdowns. m_8037_ flips the side on the flipTimer countdown and re-aims every 5 calls or right
 * after a flip.
 */
package com.seltelio.behavior.goals;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Within 16 blocks of its target, strafes sideways while facing it, switching side every 15 to 29 ticks.
 */
public class RangedStrafeGoal extends Goal {

    private final PathfinderMob mob;
    private final double speed;
    private int flipTimer;
    private int repath;
    private boolean strafeLeft;

    private static final double ENGAGE_RANGE = 16.0D;

    public RangedStrafeGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_20270_(target) < ENGAGE_RANGE;
    }

    @Override
    public boolean m_8045_() { return m_8036_(); }

    @Override
    public void m_8056_() {
        // flipTimer is 0 here, so the first m_8037_ call flips this side at once. The starting
        // side is still random.
        strafeLeft = mob.m_217043_().m_188499_();
        flipTimer = 0;
        repath = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Periodically flip strafe side, and re-path immediately on the flip.
        boolean flipped = false;
        if (--flipTimer <= 0) {
            flipTimer = 15 + mob.m_217043_().m_188503_(15);
            strafeLeft = !strafeLeft;
            flipped = true;
        }
        // A flip bypasses the repath wait, so the new side is aimed at in the same call.
        if (!flipped && --repath > 0) return;
        repath = 5;

        Vec3 toTarget = target.m_20182_().m_82546_(mob.m_20182_());
        Vec3 flat = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_);
        if (flat.m_82556_() < 1.0E-4D) return;
        Vec3 dir = flat.m_82541_();
        // Turning the unit direction (x, z) into (-z, x) gives the sideways vector, and strafeLeft
        // picks its sign.
        Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82490_(strafeLeft ? 1.0D : -1.0D);

        // Aim two blocks toward the target and three blocks to the chosen side.
        Vec3 aim = mob.m_20182_().m_82549_(dir.m_82490_(2.0D)).m_82549_(side.m_82490_(3.0D));
        // The aim is measured from the mob, not the target. Example: mob at the origin and target
        // at (0,0,8) give dir (0,0,1) and, with strafeLeft, side (-1,0,0), so the aim is (-3,0,2).
        mob.m_21573_().m_26519_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed);
    }
}
