/*
 * Builds a small scene on the game's classes, runs it and reports what Seltelio changed. The mod
 * is loaded before the server and level exist, so the subscribers that ModLoader registers are
 * already on the bus when each entity joins and each tick is posted. Block changes come from
 * comparing snapshots taken before and after the ticks, and the positions HivePlacements reports
 * are marked as the hive's.
 */
import com.seltelio.Seltelio;
import com.seltelio.behavior.HivePlacements;
import com.seltelio.client.ClientThreatState;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;

/**
 * Does the game's part and no more: starts a stand-in single-player game whose day time is the days survived
 * given as the one argument (0 when none), loads Seltelio as Forge does, puts a player on a pillar and three
 * monsters into the world, runs ten seconds of ticks, draws a HUD frame and prints what the mod did.
 */
public final class SeltelioExample {
    public static void main(String[] args) throws Exception {
        // With no argument the count is 0; a non-numeric argument makes Long.parseLong throw
        // NumberFormatException.
        long days = args.length > 0 ? Long.parseLong(args[0]) : 0;
        ModLoader.load(Seltelio.class);

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        // A day is 24000 ticks, so 3 days gives 72000, which is 0 ticks into a day and which Level
        // counts as day.
        level.setDayTime(days * 24000L);
        // A 33 by 33 stone floor at y 63, with x and z from -16 to 16, for the monsters at y 64 to
        // stand on.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        }
        // Stone at y 64 to 66 under the player at y 67, which is three blocks above the monsters'
        // feet.
        for (int y = 64; y < 67; y++) level.m_46597_(new BlockPos(5, y, 0), Blocks.STONE.m_49966_());

        add(level, new ServerPlayer(level), 5.5, 67, 0.5);
        add(level, new Zombie(level), 0.5, 64, 0.5);
        add(level, new Skeleton(level), 0.5, 64, 6.5);
        add(level, new Creeper(level), 0.5, 64, -6.5);
        // blocks() returns a copy, so this snapshot keeps the state from before any tick.
        Map<BlockPos, BlockState> before = level.blocks();

        for (int tick = 0; tick < 10 * 20; tick++) server.tick();

        System.out.printf("Days survived: %d%nClient threat state: tier %d, progress %.2f%nHUD frame:%n",
                days, ClientThreatState.tier, ClientThreatState.progress);
        Minecraft.m_91087_().gui.render(new GuiGraphics(line -> System.out.println("  " + line)), 0f);
        for (Entity e : level.m_8583_()) {
            if (!(e instanceof Monster mob)) continue;
            System.out.printf("%s at %.1f %.1f %.1f: speed %.3f, follow range %.0f, goals:%n", mob.m_6095_(),
                    mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                    mob.m_21051_(Attributes.f_22279_).getValue(), mob.m_21051_(Attributes.f_22277_).getValue());
            mob.f_21345_.getGoals().forEach(g -> System.out.println("  " + g.getClass().getSimpleName()));
        }
        Map<BlockPos, BlockState> after = level.blocks();
        // The union of both snapshots' positions. Level never stores air, so a broken block is
        // present only in before and a placed one only in after.
        Set<BlockPos> changed = new HashSet<>(before.keySet());
        changed.addAll(after.keySet());
        // States are compared with ==. A position found in only one snapshot gets null from the
        // other and so stays in the set.
        changed.removeIf(pos -> before.get(pos) == after.get(pos));
        System.out.println("Blocks broken or placed: " + (changed.isEmpty() ? "none" : ""));
        BlockState air = Blocks.AIR.m_49966_();
        changed.forEach(pos -> System.out.printf("  %s: %s -> %s%s%n", pos, before.getOrDefault(pos, air),
                after.getOrDefault(pos, air),
                HivePlacements.isPlaced(pos) ? " (placed by the hive)" : ""));
    }

    /**
     * The position is set first so that the join event posted inside addFreshEntity sees the
     * entity in place.
     */
    private static void add(ServerLevel level, Entity entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
    }
}
