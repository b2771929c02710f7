package com.seltelio;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/** A stand-in single-player game with a stone floor at y=63; the mod is loaded once, as Forge loads it. */
final class Game {
    static {
        // Runs once per JVM, before the first Game. A failed load becomes
        // ExceptionInInitializerError, and each later use of Game then throws
        // NoClassDefFoundError.
        try {
            ModLoader.load(Seltelio.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server;
    final ServerLevel level;

    Game(long days) {
        this(new MinecraftServer(), days);
    }

    Game(MinecraftServer server, long days) {
        this.server = server;
        this.level = server.m_129880_(Level.f_46428_);
        // A day is 24000 ticks, so 4 days gives a day time of 96000.
        level.setDayTime(days * 24000L);
        // A 49 by 49 floor from -24 to 24, so mobs stand at y=64.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) block(x, 63, z);
        }
    }

    void block(int x, int y, int z) {
        level.m_46597_(new BlockPos(x, y, z), Blocks.STONE.m_49966_());
    }

    <T extends Entity> T add(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Enough ticks for the mod's once-a-second work to run {@code n} times. */
    void seconds(int n) {
        // 20 ticks a second: seconds(3) runs 60 ticks.
        ticks(20 * n);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }
}
