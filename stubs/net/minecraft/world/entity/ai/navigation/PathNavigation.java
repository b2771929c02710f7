// Stand-in of the game (README).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** No path search: a target is reached on the straight line or not at all. */
public class PathNavigation {
    private final Mob mob;
    public Vec3 target;
    public double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** Reaches an entity within a block of the mob's height with no solid block at feet or head height between. */
    public Path m_6570_(Entity entity, int accuracy) {
        Vec3 from = mob.m_20182_();
        Vec3 to = new Vec3(entity.m_20185_(), from.f_82480_, entity.m_20189_());
        Vec3 up = new Vec3(0, 1, 0);
        return new Path(Math.abs(entity.m_20186_() - from.f_82480_) <= 1
                && mob.m_9236_().clearLine(from, to) && mob.m_9236_().clearLine(from.m_82549_(up), to.m_82549_(up)));
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }
}
