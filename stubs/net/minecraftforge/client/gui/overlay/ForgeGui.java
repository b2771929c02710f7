// Stand-in of the game (README).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui {
    public final List<IGuiOverlay> overlays = new ArrayList<>();

    /** Host side: renders one frame of a 427x240 GUI. */
    public void render(GuiGraphics guiGraphics, float partialTick) {
        for (IGuiOverlay overlay : overlays) overlay.render(this, guiGraphics, partialTick, 427, 240);
    }
}
