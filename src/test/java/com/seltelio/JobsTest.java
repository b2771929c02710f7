package com.seltelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.seltelio.behavior.BehaviorInjector;
import com.seltelio.behavior.goals.CallReinforcementsGoal;
import com.seltelio.behavior.goals.CreeperLureGoal;
import com.seltelio.behavior.goals.IgnoreProtectedPlayerGoal;
import com.seltelio.behavior.goals.RetreatWhenLowGoal;

import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

/** One test a job of the mod (../shared/jobs.md), each through the mod loaded by the stand-in loader. */
class JobsTest {

    private static List<Class<?>> goals(Mob mob) {
        return mob.f_21345_.getGoals().stream().<Class<?>>map(Goal::getClass).toList();
    }

    @Test
    void monsterThatJoinsGetsThePlanOfTheTier() {
        Game game = new Game(12); // 12 days: tier 3
        game.seconds(1);
        Zombie zombie = game.add(new Zombie(game.level), 0.5, 64, 0.5);

        assertEquals(List.of(IgnoreProtectedPlayerGoal.class, CallReinforcementsGoal.class,
                RetreatWhenLowGoal.class, CreeperLureGoal.class), goals(zombie));
        assertEquals(3, zombie.getPersistentData().m_128451_(BehaviorInjector.TIER_TAG));
        assertEquals(0.25 * 1.09, zombie.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(16 + 6, zombie.m_21051_(Attributes.f_22277_).getValue(), 1e-9);
    }
}
