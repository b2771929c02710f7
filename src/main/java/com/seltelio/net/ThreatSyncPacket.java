/*
 * Carries a threat tier and progress from server to client and copies them into ClientThreatState
 * when they arrive. encode and decode handle the fields in the same order, tier then progress, and
 * changing one without the other would misread the buffer.
 */
package com.seltelio.net;

import com.seltelio.client.ClientThreatState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ThreatSyncPacket(int tier, float progress) {
    public static void encode(ThreatSyncPacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.tier);
        buf.writeFloat(pkt.progress);
    }

    public static ThreatSyncPacket decode(FriendlyByteBuf buf) {
        return new ThreatSyncPacket(buf.m_130242_(), buf.readFloat());
    }

    /** Runs on the CLIENT thread — DistExecutor keeps this off any dedicated server. */
    public static void handle(ThreatSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The state update is queued as work from the network context instead of being applied
        // directly inside handle.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientThreatState.tier = pkt.tier;
            ClientThreatState.progress = pkt.progress;
        }));
        ctx.get().setPacketHandled(true);
    }
}
