// Stand-in of the game (README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** Blocks in a map (absent: air), entities, game time and day time. */
public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("overworld");

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public boolean m_5776_() { return false; }
    public MinecraftServer m_7654_() { return server; }
    public ResourceKey<Level> m_46472_() { return f_46428_; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /**
     * Day here is the first 12000 ticks of each 24000, where the game judges it from how dark the
     * sky is.
     */
    public boolean m_46461_() { return dayTime % 24000L < 12000L; }
    public int m_5736_() { return 63; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public Object m_7702_(BlockPos pos) { return null; } // no block entities here
    public void m_6801_(int breakerId, BlockPos pos, int stage) {} // cracks are only drawn

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().intersects(area) && filter.test(e)).toList();
    }

    /**
     * Always true here, where the game gives false when the block is not changed.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    /**
     * Ignores drop, breaker and recursion: nothing drops here, where the game drops the block's
     * items when drop is true.
     */
    public boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursion) {
        return !m_8055_(pos).m_60795_() && m_46597_(pos, Blocks.AIR.m_49966_());
    }

    // ---- Host side ----

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public Map<BlockPos, BlockState> blocks() { return Map.copyOf(blocks); }

    /** EntityJoinLevelEvent, then the entity is in; a player joins as the client's player. */
    public void addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return;
        entities.add(entity);
        if (entity instanceof Player player) Minecraft.m_91087_().f_91074_ = player;
    }

    public boolean solidAt(double x, double y, double z) {
        return !m_8055_(BlockPos.containing(x, y, z)).m_247087_();
    }

    /** No solid block on the straight line between the points. */
    public boolean clearLine(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        int steps = (int) Math.ceil(Math.sqrt(d.m_82556_()) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
            if (solidAt(p.f_82479_, p.f_82480_, p.f_82481_)) return false;
        }
        return true;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e instanceof Mob mob && mob.m_6084_()) mob.tick();
        }
        entities.removeIf(e -> !e.m_6084_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
