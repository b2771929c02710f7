/*
 * Runs each job of the mod end to end in the small game that Game builds. Monsters and players are
 * placed by hand, damage and awards are dealt by hand, and time moves by server ticks. The tests
 * then read back what the mod stored in ThreatData, AdaptData, ClientThreatState, the HUD, and the
 * mobs' goal lists and persistent data. The mod's once-a-second work turns the day count into a
 * tier, decays the tactic counters and sends the tier to the client, so most tests run one second
 * before asserting. ClientThreatState and the Minecraft instance are static and shared between
 * tests, so the HUD test puts back every client field it changes.
 */
package com.seltelio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltelio.adapt.AdaptData;
import com.seltelio.behavior.BehaviorInjector;
import com.seltelio.behavior.goals.CallReinforcementsGoal;
import com.seltelio.behavior.goals.CreeperLureGoal;
import com.seltelio.behavior.goals.FlankApproachGoal;
import com.seltelio.behavior.goals.IgnoreProtectedPlayerGoal;
import com.seltelio.behavior.goals.MinerGoal;
import com.seltelio.behavior.goals.RetreatWhenLowGoal;
import com.seltelio.client.ClientThreatState;
import com.seltelio.core.TacticType;
import com.seltelio.core.ThreatInputs;
import com.seltelio.net.SeltelioChannel;
import com.seltelio.net.ThreatSyncPacket;
import com.seltelio.threat.ThreatData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

import org.junit.jupiter.api.Test;

/** One test a job of the mod (../shared/jobs.md), each through the mod loaded by the stand-in loader. */
class JobsTest {

    /**
     * Maps f_21345_'s goals to their classes in the order getGoals gives them, so tests can
     * compare against an exact list, order included.
     */
    static List<Class<?>> goals(Mob mob) {
        return mob.f_21345_.getGoals().stream().<Class<?>>map(Goal::getClass).toList();
    }

    /**
     * A null direct or causing entity means there is no such entity, which is how the tests deal
     * burning, drowning and falling damage without an attacker.
     */
    static DamageSource hit(ResourceKey<DamageType> type, Entity direct, Entity causing) {
        return new DamageSource(type, direct, causing);
    }

    @Test
    void loadingLogsAndRegistersTheChannelAndTheSubscribers() {
        // System.err is swapped for a buffer around the constructor so the startup line can be
        // checked. The finally puts the real stream back even if construction throws; otherwise
        // later output would go into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            new Seltelio();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Seltelio initializing"), log.toString());

        Game game = new Game(0);
        // The packet changes ClientThreatState.tier with no tick in between, so delivery happens
        // within sendTo.
        SeltelioChannel.sendTo(game.add(new ServerPlayer(game.level), 0.5, 64, 0.5), new ThreatSyncPacket(7, 0.5f));
        assertEquals(7, ClientThreatState.tier);
        // The HUD's subscriber is found by its annotation and registered on the mod bus.
        assertEquals(1, Minecraft.m_91087_().gui.overlays.size());
    }

    @Test
    void everySecondTheTierFollowsTheDaysAndTheCountersDecay() {
        // Day 9 gives 9 points: 9 / 4 is tier 2 with 1 point over, a quarter of the next four.
        // MELEE is bumped to 1 before the second so that its decay shows: after one second it
        // reads 0.99.
        Game game = new Game(9); // 9 points: tier 2, a quarter of the way to 3
        AdaptData.get(game.level).bump(TacticType.MELEE, 1f);
        game.seconds(1);

        ThreatData threat = ThreatData.get(game.level);
        assertEquals(9, threat.inputs().daysSurvived());
        assertEquals(2, threat.tier());
        assertEquals(0.25f, threat.progress(), 1e-6f);
        assertEquals(0.99f, AdaptData.get(game.level).profile().raw(TacticType.MELEE), 1e-6f);
    }

    @Test
    void monstersKilledByPlayersAndPlayerDeathsAreCounted() {
        Game game = new Game(0);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        Zombie zombie = game.add(new Zombie(game.level), 30.5, 64, 0.5);
        Zombie burnt = game.add(new Zombie(game.level), 30.5, 64, 5.5);

        zombie.hurt(hit(DamageTypes.GENERIC, player, player), 20f);
        burnt.hurt(hit(DamageTypes.f_268546_, null, null), 20f); // no player: not a kill
        // ThreatInputs(0, 1, 0, 0, 1) reads as day 0, one kill, nothing in the two middle slots
        // and one player death from this 20-point hit. The burnt zombie adds no kill.
        player.hurt(hit(DamageTypes.GENERIC, zombie, zombie), 20f);

        assertEquals(new ThreatInputs(0, 1, 0, 0, 1), ThreatData.get(game.level).inputs());
    }

    @Test
    void advancementsWithADisplayAreCounted() {
        Game game = new Game(0);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        player.award(new Advancement("Stone Age"));
        // Only awards with a display count, so these three awards give 2.
        player.award(new Advancement(null)); // a recipe unlock
        player.award(new Advancement("Getting an Upgrade"));

        assertEquals(2, ThreatData.get(game.level).inputs().advancements());
    }

    @Test
    void theDeepestPointBelowSeaLevelIsRecorded() {
        Game game = new Game(0);
        // The player spends a second at y=0, which reads 63, then a second at y=40. The deeper
        // reading must survive the shallower one.
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 0, 0.5);
        game.seconds(1);
        player.setPos(0.5, 40, 0.5);
        game.seconds(1);

        assertEquals(63, ThreatData.get(game.level).inputs().maxDepthReached());
    }

    @Test
    void theTacticsPlayersUseAreCounted() {
        Game game = new Game(0);
        // At day time 13000 each hit caused by the player also adds a quarter to NIGHT. The eight
        // player-caused hits below make 2.
        game.level.setDayTime(13000); // night
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        Zombie zombie = game.add(new Zombie(game.level), 2.5, 64, 0.5);
        Skeleton skeleton = game.add(new Skeleton(game.level), 9.5, 64, 0.5);

        zombie.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player), 1f);
        zombie.hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), skeleton), 1f);
        player.setMainHand(new ItemStack(new SwordItem()));
        // The sword and axe hits each count as melee, 2 in all. The plain item after them counts
        // as neither.
        zombie.hurt(hit(DamageTypes.GENERIC, player, player), 1f);
        player.setMainHand(new ItemStack(new AxeItem()));
        zombie.hurt(hit(DamageTypes.GENERIC, player, player), 1f);
        player.setMainHand(new ItemStack(new Item(null, 1f))); // a bow swung by hand: neither ranged nor melee
        zombie.hurt(hit(DamageTypes.GENERIC, player, player), 1f);
        // Fire, water and fall each get one count from the hit the player caused and one from the
        // hit with no attacker, so each reads 2.
        zombie.hurt(hit(DamageTypes.f_268546_, null, player), 1f);
        zombie.hurt(hit(DamageTypes.f_268722_, null, player), 1f);
        zombie.hurt(hit(DamageTypes.f_268671_, null, player), 1f);
        zombie.hurt(hit(DamageTypes.f_268631_, null, null), 1f); // burning, drowning, falling: no attacker
        zombie.hurt(hit(DamageTypes.f_268722_, null, null), 1f);
        zombie.hurt(hit(DamageTypes.f_268671_, null, null), 1f);
        zombie.hurt(hit(DamageTypes.GENERIC, new ThrowableItemProjectile(game.level, player), player), 1f);
        // Blocking while the zombie hits the player counts one SHIELD. The player did not cause
        // this hit, so it adds nothing to NIGHT.
        player.setBlocking(true);
        player.hurt(hit(DamageTypes.GENERIC, zombie, zombie), 1f);

        // RANGED, MELEE, TUNNELING, FIRE, WATER, FALL, SHIELD, THROWABLE, NIGHT (a quarter a player's hit)
        assertArrayEquals(new float[] {2, 2, 0, 2, 2, 2, 1, 1, 2},
                AdaptData.get(game.level).profile().toArray(), 1e-6f);
    }

    @Test
    void threatAndTacticsAreSavedWithTheWorldAndLoadedWhenItIsReopened() {
        Game game = new Game(5);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        // The 20-point arrow hit kills the zombie, giving the one kill and a ranged count of 1,
        // which the following second decays.
        game.add(new Zombie(game.level), 30.5, 64, 0.5).hurt(hit(DamageTypes.GENERIC, new AbstractArrow(game.level), player), 20f);
        game.seconds(1);

        // The map from save() starts a new server as a reopened world with the same day 5. Only
        // what the mod wrote to the level's data storage carries over.
        Game reopened = new Game(new MinecraftServer(game.server.save()), 5);
        assertEquals(new ThreatInputs(5, 1, 0, 0, 0), ThreatData.get(reopened.level).inputs());
        assertArrayEquals(AdaptData.get(game.level).profile().toArray(),
                AdaptData.get(reopened.level).profile().toArray());
        // The arrow's 1 had already decayed to 0.99 before saving. The reopened world still shows
        // 0.99 because no second has run there.
        assertEquals(0.99f, AdaptData.get(reopened.level).profile().raw(TacticType.RANGED), 1e-6f);
    }

    @Test
    void everySecondTheTierGoesToTheClientWhoseHudDrawsIt() {
        // Day 10 is 10 / 4, tier 2 with 2 points over, so progress is 0.5.
        Game game = new Game(10); // tier 2, half way to 3
        game.add(new ServerPlayer(game.level), 0.5, 64, 0.5);
        game.seconds(1);
        assertEquals(2, ClientThreatState.tier);
        assertEquals(0.5f, ClientThreatState.progress);

        Minecraft mc = Minecraft.m_91087_();
        List<String> drawn = new ArrayList<>();
        mc.gui.render(new GuiGraphics(drawn::add), 0f);
        // The bar's background runs 60 pixels, from x=6 to 66. The filled part ends at 6 + 60 ×
        // 0.5 = 36 and is drawn after the background, in the text's colour.
        assertEquals(List.of("drawString \"Threat: 2\" at 6,6 colour FFE0533A",
                "fill 6,18 to 66,21 colour FF3A3A3A", "fill 6,18 to 36,21 colour FFE0533A"), drawn);

        drawn.clear();
        // With the hide flag set, and then with no local player, render must draw nothing. Each
        // field is put back right after, because the Minecraft instance is shared with the other
        // tests.
        mc.f_91066_.f_92062_ = true;
        mc.gui.render(new GuiGraphics(drawn::add), 0f);
        mc.f_91066_.f_92062_ = false;
        Player player = mc.f_91074_;
        mc.f_91074_ = null;
        mc.gui.render(new GuiGraphics(drawn::add), 0f);
        mc.f_91074_ = player;
        assertEquals(List.of(), drawn);
    }

    @Test
    void monstersGetThePlanOfTheTierWhenTheyJoinAndWhenItChangesOnce() {
        // Day 8 is tier 2, whose plan gives 1.06 times the zombie's 0.25 speed, a follow range of
        // 16 plus a bonus of 4, and these four goals in this order.
        Game game = new Game(8); // tier 2
        game.seconds(1);
        Zombie zombie = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        assertEquals(List.of(IgnoreProtectedPlayerGoal.class, CallReinforcementsGoal.class,
                RetreatWhenLowGoal.class, FlankApproachGoal.class), goals(zombie));
        assertEquals(0.25 * 1.06, zombie.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
        assertEquals(16 + 4, zombie.m_21051_(Attributes.f_22277_).getValue(), 1e-9);

        // Day 16 is tier 4. After the next second, the zombie already in the world gains
        // CreeperLureGoal at the end and its TIER_TAG reads 4, but its speed keeps the tier-2
        // multiplier.
        game.level.setDayTime(16 * 24000L); // tier 4
        game.seconds(1);
        assertEquals(List.of(IgnoreProtectedPlayerGoal.class, CallReinforcementsGoal.class,
                RetreatWhenLowGoal.class, FlankApproachGoal.class, CreeperLureGoal.class), goals(zombie));
        assertEquals(4, zombie.getPersistentData().m_128451_(BehaviorInjector.TIER_TAG));
        assertEquals(0.25 * 1.06, zombie.m_21051_(Attributes.f_22279_).getValue(), 1e-9);

        // Loaded again from disk: its saved data still has the flags, but not the goals, nor the mining.
        Zombie reloaded = new Zombie(game.level);
        // The flags are written before the zombie joins, so the join sees them in its persistent
        // data. MINING_TAG must come out false afterwards, and the goal list must match the other
        // zombie's exactly, with nothing doubled.
        for (String flag : List.of("HmGIgnore", "HmGReinforce", "HmGRetreat", "HmGFlank", "HmGLure", MinerGoal.MINING_TAG)) {
            reloaded.getPersistentData().m_128379_(flag, true);
        }
        game.add(reloaded, 0.5, 64, 0.5);
        assertEquals(goals(zombie), goals(reloaded));
        assertFalse(reloaded.getPersistentData().m_128471_(MinerGoal.MINING_TAG));
    }

    @Test
    void creativeAndSpectatorPlayersAreNeverTargeted() {
        Game game = new Game(0);
        ServerPlayer player = game.add(new ServerPlayer(game.level), 3.5, 64, 0.5);
        player.setGameMode("creative");
        Zombie zombie = game.add(new Zombie(game.level), 0.5, 64, 0.5);
        zombie.m_6710_(player);
        assertNull(zombie.m_5448_()); // the target change is cancelled

        // At day 0 there is no range bonus, and the player is only 3 blocks away, so once in
        // survival it is taken as a target within one tick.
        player.setGameMode("survival");
        game.ticks(1);
        assertSame(player, zombie.m_5448_());
        player.setGameMode("spectator");
        game.ticks(1);
        assertNull(zombie.m_5448_()); // and a protected target is dropped
    }
}
