// Stand-in of the game (README).
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage storage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> saved) {
        super(server);
        this.storage = new DimensionDataStorage(saved);
    }

    public DimensionDataStorage m_8895_() { return storage; }
    public Iterable<Entity> m_8583_() { return List.copyOf(entities); }

    /**
     * This builds a new unmodifiable list on each call, while the game returns its live list of
     * players.
     */
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
