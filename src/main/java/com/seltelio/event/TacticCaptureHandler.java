package com.seltelio.event;

import com.seltelio.Seltelio;
import com.seltelio.adapt.AdaptData;
import com.seltelio.core.TacticType;
import com.seltelio.threat.ThreatData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Captures player tactics against hostile mobs and feeds both the Overworld's
 * {@link ThreatData} (kill and death counts) and {@link AdaptData} (per-tactic
 * histogram).
 *
 * <p>Tactic capture from hits only considers {@link Monster} victims. All data
 * is stored on the Overworld, whichever dimension the event happened in.
 */
@Mod.EventBusSubscriber(modid = Seltelio.MOD_ID)
public final class TacticCaptureHandler {

    /** Flat per-hit bump. Tunable in one place. */
    private static final float BUMP = 1.0f;

    /** Resolve the Overworld for the victim, or null on the client or if the server is missing. */
    private static ServerLevel overworld(LivingEntity victim) {
        // Client-side worlds yield null, so every handler here records only on the server.
        if (victim.m_9236_().m_5776_()) return null;
        MinecraftServer server = victim.m_9236_().m_7654_();
        if (server == null) return null;
        // All data goes to the Overworld, so kills and tactics in any dimension add to the same
        // totals.
        return server.m_129880_(Level.f_46428_);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Only Monster victims feed tactics; hits on other entities record nothing here.
        if (!(victim instanceof Monster)) return;

        ServerLevel ow = overworld(victim);
        if (ow == null) return;

        DamageSource src = event.getSource();
        AdaptData adapt = AdaptData.get(ow);

        // Fire / water / fall by damage type; these have no attacking entity.
        if (src.m_276093_(DamageTypes.f_268468_)
                || src.m_276093_(DamageTypes.f_268631_)
                || src.m_276093_(DamageTypes.f_268546_)) {
            adapt.bump(TacticType.FIRE, BUMP);
        }
        // These checks are independent, so a source matching several types bumps each matching
        // tactic once.
        if (src.m_276093_(DamageTypes.f_268722_)) {
            adapt.bump(TacticType.WATER, BUMP);
        }
        if (src.m_276093_(DamageTypes.f_268671_)) {
            adapt.bump(TacticType.FALL, BUMP);
        }

        // ---- Player-sourced hits ----
        if (src.m_7639_() instanceof ServerPlayer player) {
            // Ranged vs melee by what the player actually held / fired.
            Item held = player.m_21205_().m_41720_();
            // Checked before the held item, so an arrow hit counts as RANGED whatever the main
            // hand holds.
            if (src.m_7640_() instanceof AbstractArrow) {
                adapt.bump(TacticType.RANGED, BUMP);
            } else if (held instanceof SwordItem || held instanceof AxeItem) {
                adapt.bump(TacticType.MELEE, BUMP);
            }
            // Other weapons record neither a ranged nor a melee bump.

            // Night: count the hit as NIGHT traffic when it isn't day in the Overworld.
            if (!ow.m_46461_()) {
                // A night hit adds a quarter bump (0.25) on top of any RANGED or MELEE bump from
                // the same hit.
                adapt.bump(TacticType.NIGHT, BUMP * 0.25f);
            }

            // Returning here keeps player hits out of the projectile branch below, so a player's
            // arrow counts only once.
            return;
        }

        // ---- Projectile-sourced hits (non-player shooter, still worth tagging) ----
        if (src.m_7640_() instanceof AbstractArrow) {
            adapt.bump(TacticType.RANGED, BUMP);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        ServerLevel ow = overworld(dead);
        if (ow == null) return;

        // A Monster killed by a player counts as a kill, and a player death counts whatever the
        // cause. Other deaths record nothing.
        if (dead instanceof Monster && event.getSource().m_7639_() instanceof ServerPlayer) {
            ThreatData.get(ow).addKill();
        } else if (dead instanceof ServerPlayer) {
            ThreatData.get(ow).addDeath();
        }
    }

    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        // Recipe unlocks are advancements with no display; they don't count.
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getAdvancement().m_138320_() == null) return;
        ServerLevel ow = overworld(player);
        if (ow == null) return;

        ThreatData threat = ThreatData.get(ow);
        // Read-modify-write on the stored count. Each displayed advancement adds one, whichever
        // player earns it.
        threat.setAdvancements(threat.inputs().advancements() + 1);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        // Shield use: count any attack on a player who is currently blocking.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel ow = overworld(player);
        if (ow == null) return;

        // The attacker is not checked, so any attack on a blocking player counts.
        if (player.m_21254_()) {
            AdaptData.get(ow).bump(TacticType.SHIELD, BUMP);
        }
    }

    /**
     * Both this and onHurt subscribe to LivingHurtEvent, so one hurt event can bump THROWABLE here
     * and FIRE, WATER or FALL there.
     */
    @SubscribeEvent
    public static void onThrowableHurt(LivingHurtEvent event) {
        // Separate handler for throwables since ThrowableItemProjectile is its
        // own base and doesn't fit cleanly under MELEE/RANGED/FIRE/WATER.
        if (!(event.getEntity() instanceof Monster)) return;
        ServerLevel ow = overworld(event.getEntity());
        if (ow == null) return;

        // Only throwables whose m_19749_() is a ServerPlayer count.
        if (event.getSource().m_7640_() instanceof ThrowableItemProjectile proj
                && proj.m_19749_() instanceof ServerPlayer) {
            AdaptData.get(ow).bump(TacticType.THROWABLE, BUMP);
        }
    }
}
