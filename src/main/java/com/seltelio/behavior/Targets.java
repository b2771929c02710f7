package com.seltelio.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Target-acquisition guards shared by behavior goals. */
public final class Targets {

    private Targets() {}

    /** True for players we must never target (creative or spectator). */
    public static boolean isProtected(LivingEntity entity) {
        // onChangeTarget cancels any retarget onto such a player.
        return entity instanceof Player player
                && (player.m_7500_() || player.m_5833_());
    }
}
