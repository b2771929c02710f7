package com.seltelio.behavior.goals;

import com.seltelio.behavior.HiveTuning;
import com.seltelio.behavior.Reach;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * While its target is unreachable, a mob that is not mining itself escorts the nearest mining ally within
 * 10 blocks by moving to a point between that ally and the target.
 */
public class DefendMinerGoal extends Goal {

    private final PathfinderMob mob;
    private Mob ally;
    private int repath;
    private int scanTimer;

    public DefendMinerGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.getPersistentData().m_128471_(MinerGoal.MINING_TAG)) return false; // a mining mob never escorts
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (!Reach.unreachableCached(mob)) return false;
        // The ally scan runs at most once per 10 start checks. Between scans the cached ally is
        // reused, even if it has since stopped mining.
        if (--scanTimer <= 0) {
            scanTimer = 10;
            ally = findMiningAlly();
        }
        return ally != null && ally.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // Ends as soon as the ally stops mining. It does not recheck that the target is still
        // unreachable.
        return ally != null && ally.m_6084_()
                && ally.getPersistentData().m_128471_(MinerGoal.MINING_TAG)
                && mob.m_5448_() != null;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || ally == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // The mob looks at the target every tick but repaths only every 10 ticks.
        if (--repath > 0) return;
        repath = 10;
        // Sit between the target and the miner: the midpoint, or 80% of the way toward the target
        // when the mob has armour.
        double frac = mob.m_21230_() > 0 ? 0.8 : 0.5;
        // Example: ally at x=0 and target at x=10 give a point at x=5, or x=8 when frac is 0.8.
        Vec3 point = ally.m_20182_().m_82549_(target.m_20182_().m_82546_(ally.m_20182_()).m_82490_(frac));
        mob.m_21573_().m_26519_(point.f_82479_, point.f_82480_, point.f_82481_, 1.1);
    }

    private Mob findMiningAlly() {
        AABB area = mob.m_20191_().m_82400_(HiveTuning.DEFEND_RADIUS);
        List<Mob> mobs = mob.m_9236_().m_6443_(Mob.class, area,
                m -> m != mob && m.m_6084_() && m.getPersistentData().m_128471_(MinerGoal.MINING_TAG));
        Mob nearest = null;
        double best = Double.MAX_VALUE;
        for (Mob m : mobs) {
            double d = m.m_20280_(mob);
            if (d < best) { best = d; nearest = m; }
        }
        return nearest;
    }
}
