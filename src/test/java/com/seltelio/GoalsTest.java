/*
 * Checks the goals the mod adds to monsters by building small stone scenes with Game, moving time
 * forward tick by tick, and asserting where mobs end up, what they hold in m_5448_, and which
 * blocks they break or place. Each scenario picks a day count to reach a tier and places mobs at
 * distances measured against that tier's follow range. The helpers goals and hit come from
 * JobsTest, and player() reads back the one player a game holds.
 */
package com.seltelio;

import static com.seltelio.JobsTest.goals;
import static com.seltelio.JobsTest.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltelio.behavior.HivePlacements;
import com.seltelio.behavior.goals.MinerGoal;
import com.seltelio.behavior.goals.RangedStrafeGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The goals that the plan adds, each doing what its comment says when its conditions hold. */
class GoalsTest {

    /** A game a second old at the tier of {@code days}, with a player at the given point. */
    private static Game game(long days, double x, double y, double z) {
        // The day count sets the tier at four days a tier in these games (4 gives 1, 8 gives 2, 60
        // gives 15, 100 gives 25). The one second that follows lets the mod's once-a-second update
        // set that tier before any monster joins, because monsters take the tier's plan when they
        // join.
        Game game = new Game(days);
        game.seconds(1);
        game.add(new ServerPlayer(game.level), x, y, z);
        return game;
    }

    private static ServerPlayer player(Game game) {
        // m_6907_ filters the level's entities down to ServerPlayers, so index 0 is the single
        // player that game() adds; tests move that player with setPos rather than adding another.
        return game.level.m_6907_().get(0);
    }

    @Test
    void aMonsterWithATargetCallsIdleAlliesOntoIt() {
        // The player is 20 blocks from the caller and 31 from the ally, both past the 18-block
        // range. So the caller is handed the player through m_6710_, and the ally, 11 blocks from
        // the caller, can only hold the player after one tick by being called.
        Game game = game(4, 20.5, 64, 0.5); // tier 1: follow range 18
        Zombie caller = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        Zombie ally = game.add(new Zombie(game.level), -10.5, 64, 0.5);
        caller.m_6710_(player(game));
        game.ticks(1);
        assertSame(player(game), ally.m_5448_());
    }

    @Test
    void meleeMobsFlankTheirTargetAndRetreatWhenLow() {
        // No target is set by hand here. At tier 2 the range is 16 + 4 = 20, so the player at
        // x=10.5 is 10 blocks from the flanker and 4 from the hurt zombie, and 20 ticks give both
        // one second to move.
        Game game = game(8, 10.5, 64, 0.5); // tier 2
        Zombie flanker = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        Zombie hurt = game.add(new Zombie(game.level), 6.5, 64, 0.5);
        // Only this zombie is low, so only it should flee: the check wants it at least one block
        // back from 6.5, away from the player at x=10.5.
        hurt.setHealth(5f);
        game.ticks(20);
        assertTrue(Math.abs(flanker.m_20189_() - 0.5) > 1, "walked to one side: " + flanker.m_20189_());
        assertTrue(hurt.m_20185_() < 5.5, "fled: " + hurt.m_20185_());
    }

    @Test
    void rangedMobsStrafeOnceArrowsAreMostOfWhatPlayersUse() {
        Game game = game(12, 10.5, 64, 0.5); // tier 3
        Zombie shot = game.add(new Zombie(game.level), 30.5, 64, 0.5);
        // Each arrow hit counts one toward the ranged counter, whose cap is 10. Five hits make 5,
        // a normalized 0.5, which is not above the half that strafing needs at tier 3, so a
        // skeleton joining now lacks the goal.
        for (int i = 0; i < 5; i++) shot.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player(game)), 1f);
        assertFalse(goals(game.add(new Skeleton(game.level), 0.5, 64, 0.5)).contains(RangedStrafeGoal.class));

        // The sixth hit makes 0.6, so the check is made on a new skeleton, because the plan is
        // given when a monster joins.
        shot.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player(game)), 1f); // the sixth arrow
        Skeleton strafer = game.add(new Skeleton(game.level), 0.5, 64, 0.5);
        assertTrue(goals(strafer).contains(RangedStrafeGoal.class));
        game.ticks(10);
        assertTrue(Math.abs(strafer.m_20189_() - 0.5) > 1, "stepped aside: " + strafer.m_20189_());
    }

    @Test
    void aMobBelowItsTargetLuresAnIdleCreeper() {
        Game game = new Game(12); // tier 3: follow range 22
        // The stone column at x=3, y=64..66 puts the player at y=67, three blocks above the zombie
        // on the floor.
        for (int y = 64; y < 67; y++) game.block(3, y, 0);
        game.seconds(1);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 3.5, 67, 0.5);
        game.add(new Zombie(game.level), 0.5, 64, 0.5);
        // The creeper is about 23.4 blocks from the player (3, 3 and 23 along the axes), past the
        // 22-block range. After one tick it can only hold the player if the zombie's lure handed
        // it over.
        Creeper creeper = game.add(new Creeper(game.level), 0.5, 64, -22.5);
        game.ticks(1);
        assertSame(player, creeper.m_5448_());
    }

    @Test
    void aMinerDigsTowardAnUnreachableTargetUnlessABetterDiggerIsNear() {
        Game game = game(100, 4.5, 64, 0.5); // tier 25
        // Bedrock, which is never soft, lies under the miner, and the two-high f_50493_ wall at
        // x=1 stands between it and the player at x=4.5.
        game.level.m_46597_(new BlockPos(0, 63, 0), Blocks.BEDROCK.m_49966_());
        BlockPos top = new BlockPos(1, 65, 0);
        game.level.m_46597_(top, Blocks.f_50493_.m_49966_());
        game.level.m_46597_(top.m_7495_(), Blocks.f_50493_.m_49966_());
        Zombie miner = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        Zombie digger = game.add(new Zombie(game.level), -4.5, 64, 0.5);
        // Holding the shovel item makes this zombie, five blocks from the miner, the better
        // digger. While it is there the miner leaves the wall, so 40 ticks pass with the top block
        // still in place.
        digger.setMainHand(new ItemStack(new Item("shovel", 6f)));

        game.ticks(40);
        assertFalse(game.level.m_8055_(top).m_60795_(), "left to the zombie with a shovel");
        // After the 20-point hit on the digger, the miner breaks the top block within 20 ticks.
        // Its BLOCKS_TAG then reads 1, counting that block only.
        digger.hurt(hit(DamageTypes.GENERIC, null, null), 20f);
        game.ticks(20);
        assertTrue(game.level.m_8055_(top).m_60795_());
        assertEquals(1, miner.getPersistentData().m_128451_(MinerGoal.BLOCKS_TAG));
    }

    @Test
    void aMinerThatStopsPicksItsNextBlockWhereItStands() {
        Game game = game(60, 4.5, 64, 0.5); // tier 15
        BlockPos old = new BlockPos(1, 65, 0);
        game.block(1, 64, 0);
        game.block(1, 65, 0);
        Zombie miner = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        game.ticks(40); // a quarter through the stone without a pickaxe
        player(game).setPos(-1.5, 64, 0.5); // within reach: the miner stops
        game.ticks(1);

        // The miner and the player move 10 blocks along z to a new stone pair at x=0, z=11. At a
        // quarter per 40 ticks, a stone takes 160 ticks. The new top block breaking in exactly
        // that time shows the miner chose it from where it now stands, while the half-worn block
        // at (1,65,0) stays.
        miner.setPos(0.5, 64, 10.5);
        player(game).setPos(0.5, 64, 14.5);
        game.block(0, 64, 11);
        game.block(0, 65, 11);
        game.ticks(160);
        assertFalse(game.level.m_8055_(old).m_60795_(), "left the old block");
        assertTrue(game.level.m_8055_(new BlockPos(0, 65, 11)).m_60795_());
    }

    @Test
    void aMeleeMobEscortsAMiningAlly() {
        Game game = game(60, 6.5, 64, 0.5); // tier 15
        for (int z = -3; z <= 3; z++) {
            // The wall at x=5, two high and seven wide, keeps the player at x=6.5 out of reach, so
            // the zombie mines instead of walking.
            game.block(5, 64, z);
            game.block(5, 65, z);
        }
        game.add(new Zombie(game.level), 0.5, 64, 0.5); // mines toward the player
        // The escort starts 3 blocks along x from the miner and 2 off the line to the player. Ten
        // ticks must bring it to (3.5, 0.5), the midpoint between the miner at x=0.5 and the
        // player at x=6.5.
        Creeper escort = game.add(new Creeper(game.level), 3.5, 64, 2.5);
        game.ticks(10);
        // Half way from the miner to the player.
        assertEquals(3.5, escort.m_20185_(), 0.3);
        assertEquals(0.5, escort.m_20189_(), 0.3);
    }

    @Test
    void zombiesBuildPillarsUnderAndStairsTowardATargetAbove() {
        Game game = new Game(100); // tier 25
        // The block at y=75 holds the player twelve blocks straight above the zombie's spot on the
        // floor.
        game.block(0, 75, 0);
        game.seconds(1);
        game.add(new ServerPlayer(game.level), 0.5, 76, 0.5);
        Zombie pillar = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        game.ticks(30);
        BlockPos base = new BlockPos(0, 64, 0);
        // After 30 ticks, the zombie's own column holds f_50493_ at its base, recorded by
        // HivePlacements, and the zombie stands more than two blocks above the floor.
        assertSame(Blocks.f_50493_.m_49966_(), game.level.m_8055_(base));
        assertTrue(HivePlacements.isPlaced(base));
        assertTrue(pillar.m_20186_() > 66, "climbed: " + pillar.m_20186_());

        Game stairs = new Game(100);
        // For stairs, the player stands three blocks up on a column five blocks off along x. So
        // within 5 ticks the first step appears at (1,64,0), the floor-level block next to the
        // zombie toward the player.
        for (int y = 64; y < 67; y++) stairs.block(5, y, 0);
        stairs.seconds(1);
        stairs.add(new ServerPlayer(stairs.level), 5.5, 67, 0.5);
        stairs.add(new Zombie(stairs.level), 0.5, 64, 0.5);
        stairs.ticks(5);
        BlockPos step = new BlockPos(1, 64, 0);
        assertSame(Blocks.f_50493_.m_49966_(), stairs.level.m_8055_(step));
        assertTrue(HivePlacements.isPlaced(step));
    }
}
