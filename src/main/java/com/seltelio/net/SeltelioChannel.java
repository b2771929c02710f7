/*
 * Sets up the mod's one network channel and sends threat sync packets from the server to a single
 * player. register must run before sendTo, because CHANNEL stays null until register assigns it.
 */
package com.seltelio.net;

import com.seltelio.Seltelio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SeltelioChannel {
    private static final String PROTOCOL = "1";
    private static SimpleChannel CHANNEL;

    private SeltelioChannel() {}

    public static void register() {
        // The client and server checks both accept only the exact PROTOCOL string, so a peer with
        // a different value is refused.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(Seltelio.MOD_ID, "main"),
                () -> PROTOCOL,
                PROTOCOL::equals,
                PROTOCOL::equals
        );
        // Ids count up from 0 in registration order, so both sides must register messages in the
        // same order.
        int id = 0;
        CHANNEL.registerMessage(id++, ThreatSyncPacket.class,
                ThreatSyncPacket::encode,
                ThreatSyncPacket::decode,
                ThreatSyncPacket::handle);
    }

    /** Send sync to a single player. */
    public static void sendTo(ServerPlayer player, ThreatSyncPacket pkt) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), pkt);
    }
}
