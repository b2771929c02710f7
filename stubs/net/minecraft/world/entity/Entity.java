// Stand-in of the game (README).
package net.minecraft.world.entity;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    public int f_19797_;
    public boolean f_19862_;
    private final int id = ++nextId;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    protected double x;
    protected double y;
    protected double z;
    protected Vec3 deltaMovement = new Vec3(0, 0, 0);
    protected boolean onGround;
    protected boolean alive = true;

    public Entity(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_19879_() { return id; }
    public boolean m_20096_() { return onGround; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public int m_146904_() { return (int) Math.floor(y); }
    /**
     * One box, 0.6 wide and 1.95 tall, serves every entity here, where the game sizes it by entity
     * type.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.95, z + 0.3); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return e.m_20182_().m_82546_(m_20182_()).m_82556_(); }
    public RandomSource m_217043_() { return random; }
    public boolean m_6084_() { return alive; }
    public String m_6095_() { return getClass().getSimpleName().toLowerCase(Locale.ROOT); }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
}
