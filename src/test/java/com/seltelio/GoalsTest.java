package com.seltelio;

import static com.seltelio.JobsTest.goals;
import static com.seltelio.JobsTest.hit;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltelio.behavior.goals.RangedStrafeGoal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.junit.jupiter.api.Test;

/** The goals that the plan adds, each doing what its comment says when its conditions hold. */
class GoalsTest {

    /** A game a second old at the tier of {@code days}, with a player at the given point. */
    private static Game game(long days, double x, double y, double z) {
        Game game = new Game(days);
        game.seconds(1);
        game.add(new ServerPlayer(game.level), x, y, z);
        return game;
    }

    private static ServerPlayer player(Game game) {
        return game.level.m_6907_().get(0);
    }

    @Test
    void rangedMobsStrafeOnceArrowsAreMostOfWhatPlayersUse() {
        Game game = game(12, 10.5, 64, 0.5); // tier 3
        Zombie shot = game.add(new Zombie(game.level), 30.5, 64, 0.5);
        for (int i = 0; i < 5; i++) shot.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player(game)), 1f);
        assertFalse(goals(game.add(new Skeleton(game.level), 0.5, 64, 0.5)).contains(RangedStrafeGoal.class));

        shot.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player(game)), 1f); // the sixth arrow
        Skeleton strafer = game.add(new Skeleton(game.level), 0.5, 64, 0.5);
        assertTrue(goals(strafer).contains(RangedStrafeGoal.class));
        game.ticks(10);
        assertTrue(Math.abs(strafer.m_20189_() - 0.5) > 1, "stepped aside: " + strafer.m_20189_());
    }
}
