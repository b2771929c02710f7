/*
 * Fits each Monster that joins a level with extra goals and attribute modifiers chosen from the
 * shared threat tier and the ranged adaptation counter. onJoin first clears every goal flag in the
 * mob's persistent data and then calls apply. apply builds a BehaviorPlan and adds each goal only
 * when the plan allows it, the mob's kind fits, and that goal's flag is still false; it then sets
 * the flag. Separately, onChangeTarget cancels any target change whose new target
 * Targets.isProtected reports.
 */
package com.seltelio.behavior;

import com.seltelio.Seltelio;
import com.seltelio.adapt.AdaptData;
import com.seltelio.behavior.goals.CallReinforcementsGoal;
import com.seltelio.behavior.goals.CreeperLureGoal;
import com.seltelio.behavior.goals.DefendMinerGoal;
import com.seltelio.behavior.goals.FlankApproachGoal;
import com.seltelio.behavior.goals.IgnoreProtectedPlayerGoal;
import com.seltelio.behavior.goals.MinerGoal;
import com.seltelio.behavior.goals.PillarBuilderGoal;
import com.seltelio.behavior.goals.RangedStrafeGoal;
import com.seltelio.behavior.goals.RetreatWhenLowGoal;
import com.seltelio.core.BehaviorPlan;
import com.seltelio.core.TacticType;
import com.seltelio.threat.ThreatData;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Seltelio.MOD_ID)
public final class BehaviorInjector {

    /**
     * These fixed UUIDs let applyAttributes find its own modifiers and skip adding a second copy
     * when apply runs again for the same mob.
     */
    private static final UUID SPEED_UUID = UUID.fromString("8d9f1f8e-1c2a-4b3c-9d11-000000000001");
    private static final UUID RANGE_UUID = UUID.fromString("8d9f1f8e-1c2a-4b3c-9d11-000000000002");

    /**
     * Written on every apply, so it holds the tier from the mob's latest join.
     */
    public static final String TIER_TAG = "SeltelioTier";
    /**
     * Each G_ flag records that one goal has already been added to this mob, so repeated apply
     * calls add each goal at most once.
     */
    private static final String G_IGNORE = "HmGIgnore";
    private static final String G_REINFORCE = "HmGReinforce";
    private static final String G_RETREAT = "HmGRetreat";
    private static final String G_FLANK = "HmGFlank";
    private static final String G_STRAFE = "HmGStrafe";
    private static final String G_LURE = "HmGLure";
    private static final String G_PILLAR = "HmGPillar";
    private static final String G_MINE = "HmGMine";
    private static final String G_DEFEND = "HmGDefend";

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Returns before anything is reset or added when m_5776_ is true for the event's level.
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof Monster mob) {
            // Goals are not saved with a mob: one loaded again has none yet, and is not mining.
            for (String flag : new String[] {G_IGNORE, G_REINFORCE, G_RETREAT, G_FLANK, G_STRAFE,
                    G_LURE, G_PILLAR, G_MINE, G_DEFEND, MinerGoal.MINING_TAG}) {
                // Because every flag starts false here, apply adds every goal the current plan
                // allows, on every join.
                mob.getPersistentData().m_128379_(flag, false);
            }
            apply(mob);
        }
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // The handler does not check the event's entity, so the cancel applies to any mob, not
        // only those fitted by apply.
        if (Targets.isProtected(event.getNewTarget())) {
            event.setCanceled(true);
        }
    }

    public static void apply(Monster mob) {
        // Any exception is logged and swallowed, so the mob keeps whatever was added before the
        // failure and the join still goes ahead.
        try {
            MinecraftServer server = mob.m_9236_().m_7654_();
            if (server == null) return;
            // Both saved records are read from the level fetched with Level.f_46428_, whichever
            // level the mob joined, so every mob sees the same tier and counter.
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld == null) return;

            int tier = ThreatData.get(overworld).tier();
            float rangedNorm = AdaptData.get(overworld).profile().normalized(TacticType.RANGED);
            // The plan takes the tier, the normalized RANGED counter and the two HiveTuning
            // thresholds; its flags pick the goals below.
            BehaviorPlan plan = BehaviorPlan.from(tier, rangedNorm,
                    HiveTuning.MINE_TIER, HiveTuning.PILLAR_TIER);
            CompoundTag data = mob.getPersistentData();
            data.m_128405_(TIER_TAG, tier);

            applyAttributes(mob, plan);

            if (!data.m_128471_(G_IGNORE)) {
                // This is the only goal added whatever the plan says.
                mob.f_21345_.m_25352_(0, new IgnoreProtectedPlayerGoal(mob));
                data.m_128379_(G_IGNORE, true);
            }
            if (plan.reinforce() && !data.m_128471_(G_REINFORCE)) {
                mob.f_21345_.m_25352_(5, new CallReinforcementsGoal(mob, 12.0, 40));
                data.m_128379_(G_REINFORCE, true);
            }
            // Retreat, flank and defend are added only to mobs that are not RangedAttackMob, and
            // strafe only to mobs that are.
            boolean ranged = mob instanceof RangedAttackMob;
            if (!ranged && plan.retreat() && !data.m_128471_(G_RETREAT)) {
                mob.f_21345_.m_25352_(1, new RetreatWhenLowGoal(mob, 0.30f, 1.20));
                data.m_128379_(G_RETREAT, true);
            }
            if (!ranged && plan.flank() && !data.m_128471_(G_FLANK)) {
                mob.f_21345_.m_25352_(2, new FlankApproachGoal(mob, 1.0));
                data.m_128379_(G_FLANK, true);
            }
            if (ranged && plan.strafe() && !data.m_128471_(G_STRAFE)) {
                mob.f_21345_.m_25352_(3, new RangedStrafeGoal(mob, 1.0));
                data.m_128379_(G_STRAFE, true);
            }
            if (plan.lure() && !data.m_128471_(G_LURE)) {
                mob.f_21345_.m_25352_(6, new CreeperLureGoal(mob));
                data.m_128379_(G_LURE, true);
            }
            // Pillar and miner goals go only to Zombies for which m_6162_ is false.
            // DefendMinerGoal is added to any non-ranged mob once plan.mine() is true.
            boolean builderZombie = mob instanceof Zombie z && !z.m_6162_();
            if (builderZombie && plan.pillar() && !data.m_128471_(G_PILLAR)) {
                mob.f_21345_.m_25352_(1, new PillarBuilderGoal(mob));
                data.m_128379_(G_PILLAR, true);
            }
            if (builderZombie && plan.mine() && !data.m_128471_(G_MINE)) {
                mob.f_21345_.m_25352_(1, new MinerGoal(mob));
                data.m_128379_(G_MINE, true);
            }
            if (!ranged && plan.mine() && !data.m_128471_(G_DEFEND)) {
                mob.f_21345_.m_25352_(4, new DefendMinerGoal(mob));
                data.m_128379_(G_DEFEND, true);
            }
        } catch (Exception e) {
            Seltelio.LOGGER.warn("Seltelio: failed to apply behavior to {}", mob.m_6095_(), e);
        }
    }

    /**
     * A modifier is added only when none with the same UUID exists and the plan asks for a change.
     * A speedMultiplier of 1.3 becomes a MULTIPLY_BASE amount of 0.3, while 1.0 or less adds
     * nothing. followRangeBonus is added as a flat ADDITION only when it is positive. An existing
     * modifier is kept as it is, so a later, higher tier does not change its amount.
     */
    private static void applyAttributes(Mob mob, BehaviorPlan plan) {
        AttributeInstance speedAttr = mob.m_21051_(Attributes.f_22279_);
        if (speedAttr != null && speedAttr.m_22111_(SPEED_UUID) == null
                && plan.speedMultiplier() > 1.0) {
            speedAttr.m_22125_(new AttributeModifier(SPEED_UUID,
                    "seltelio_speed", plan.speedMultiplier() - 1.0, AttributeModifier.Operation.MULTIPLY_BASE));
        }
        AttributeInstance rangeAttr = mob.m_21051_(Attributes.f_22277_);
        if (rangeAttr != null && rangeAttr.m_22111_(RANGE_UUID) == null
                && plan.followRangeBonus() > 0.0) {
            rangeAttr.m_22125_(new AttributeModifier(RANGE_UUID,
                    "seltelio_range", plan.followRangeBonus(), AttributeModifier.Operation.ADDITION));
        }
    }
}
