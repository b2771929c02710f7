package com.seltelio.client;

import com.seltelio.Seltelio;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side overlay that paints a tiny "Threat: N" readout plus a 3px
 * progress bar in the top-left corner, layered above the hotbar overlay.
 *
 * <p>Reads purely from {@link ClientThreatState}, which the server keeps in
 * sync via {@link com.seltelio.net.ThreatSyncPacket}. Intentionally cheap:
 * 1 text call + 2 fills per frame.
 */
@Mod.EventBusSubscriber(modid = Seltelio.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ThreatHudOverlay {
    /**
     * Text and bar fill share one ARGB color. The 0xFF alpha byte keeps both fully opaque.
     */
    private static final int TEXT_COLOR = 0xFFE0533A;
    private static final int BAR_BG     = 0xFF3A3A3A;
    private static final int BAR_FILL   = 0xFFE0533A;
    private static final int X = 6;
    private static final int Y = 6;
    private static final int BAR_W = 60;
    private static final int BAR_H = 3;

    @SubscribeEvent
    public static void register(RegisterGuiOverlaysEvent event) {
        // Registered above the hotbar, so it draws after the hotbar each frame.
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "seltelio_threat", (gui, g, partialTick, screenW, screenH) -> {
            Minecraft mc = Minecraft.m_91087_();
            // Returns before drawing anything when the first flag is set or the second field is
            // null.
            if (mc.f_91066_.f_92062_ || mc.f_91074_ == null) return;

            // Each volatile field is read once into a local, so the label and the bar use the same
            // value.
            int tier = ClientThreatState.tier;
            float p = ClientThreatState.progress;

            // Label: "Threat: N".
            g.m_280430_(mc.f_91062_, Component.m_237113_("Threat: " + tier), X, Y, TEXT_COLOR);

            // Progress bar under the label.
            int barY = Y + 12;
            g.m_280509_(X, barY, X + BAR_W, barY + BAR_H, BAR_BG);
            // Clamping keeps the fill inside the 60 px background. For example, p = 0.5 fills 30
            // px, and the cast truncates fractions.
            int filled = (int) (BAR_W * Math.max(0f, Math.min(1f, p)));
            g.m_280509_(X, barY, X + filled, barY + BAR_H, BAR_FILL);
        });
    }
}
