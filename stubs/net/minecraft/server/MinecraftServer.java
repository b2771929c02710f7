// Stand-in of the game (README).
package net.minecraft.server;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A single-player game's server; its one level is the overworld. */
public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer() {
        this(Map.of());
    }

    /** Host side: started on the tags that {@link #save()} gave, as a world that is reopened. */
    public MinecraftServer(Map<String, CompoundTag> saved) {
        this.overworld = new ServerLevel(this, saved);
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return key.equals(Level.f_46428_) ? overworld : null; }
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    // ---- Host side ----

    public void tick() { overworld.tick(); }
    public Map<String, CompoundTag> save() { return overworld.m_8895_().save(); }
}
