// Stand-in of the game (README).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private static final Vec3 EYES = new Vec3(0, 1.5, 0);

    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** No solid block on the straight line between the two at eye height. */
    public boolean m_148306_(Entity entity) {
        // Eye height is fixed at 1.5 for every entity here, unlike the game.
        return mob.m_9236_().clearLine(mob.m_20182_().m_82549_(EYES), entity.m_20182_().m_82549_(EYES));
    }
}
