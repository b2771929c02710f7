package com.seltelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.seltelio.behavior.BehaviorInjector;
import com.seltelio.behavior.goals.CallReinforcementsGoal;
import com.seltelio.behavior.goals.CreeperLureGoal;
import com.seltelio.behavior.goals.FlankApproachGoal;
import com.seltelio.behavior.goals.IgnoreProtectedPlayerGoal;
import com.seltelio.behavior.goals.RetreatWhenLowGoal;
import com.seltelio.threat.ThreatData;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** One test a job of the mod (../shared/jobs.md), each through the mod loaded by the stand-in loader. */
class JobsTest {

    static List<Class<?>> goals(Mob mob) {
        return mob.f_21345_.getGoals().stream().<Class<?>>map(Goal::getClass).toList();
    }

    static DamageSource hit(ResourceKey<DamageType> type, Entity direct, Entity causing) {
        return new DamageSource(type, direct, causing);
    }

    @Test
    void advancementsWithADisplayAreCounted() {
        Game game = new Game(0);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        player.award(new Advancement("Stone Age"));
        player.award(new Advancement(null)); // a recipe unlock
        player.award(new Advancement("Getting an Upgrade"));

        assertEquals(2, ThreatData.get(game.level).inputs().advancements());
    }

    @Test
    void theDeepestPointBelowSeaLevelIsRecorded() {
        Game game = new Game(0);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 0, 0.5);
        game.seconds(1);
        player.setPos(0.5, 40, 0.5);
        game.seconds(1);

        assertEquals(63, ThreatData.get(game.level).inputs().maxDepthReached());
    }

    @Test
    void monstersGetThePlanOfTheTierWhenTheyJoinAndWhenItChangesOnce() {
        Game game = new Game(8); // tier 2
        game.seconds(1);
        Zombie zombie = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        assertEquals(List.of(IgnoreProtectedPlayerGoal.class, CallReinforcementsGoal.class,
                RetreatWhenLowGoal.class, FlankApproachGoal.class), goals(zombie));
        assertEquals(0.25 * 1.06, zombie.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(16 + 4, zombie.m_21051_(Attributes.f_22277_).getValue(), 1e-9);

        game.level.setDayTime(16 * 24000L); // tier 4
        game.seconds(1);
        assertEquals(List.of(IgnoreProtectedPlayerGoal.class, CallReinforcementsGoal.class,
                RetreatWhenLowGoal.class, FlankApproachGoal.class, CreeperLureGoal.class), goals(zombie));
        assertEquals(4, zombie.getPersistentData().m_128451_(BehaviorInjector.TIER_TAG));
        assertEquals(0.25 * 1.06, zombie.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
    }
}
