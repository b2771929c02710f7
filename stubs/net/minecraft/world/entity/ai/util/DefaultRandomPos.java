// Stand-in of the game (README).
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {}

    /** A point up to {@code horizontal} blocks away on the side away from {@code awayFrom}, or null. */
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        Vec3 away = mob.m_20182_().m_82546_(awayFrom);
        Vec3 flat = new Vec3(away.f_82479_, 0, away.f_82481_);
        if (flat.m_82556_() < 1.0E-4) return null;
        double distance = 1 + mob.m_217043_().nextDouble() * (horizontal - 1);
        return mob.m_20182_().m_82549_(flat.m_82541_().m_82490_(distance));
    }
}
