// Stand-in of the game (README).
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final ForgeGui gui;

    public RegisterGuiOverlaysEvent(ForgeGui gui) {
        this.gui = gui;
    }

    /** There are no vanilla overlays here: those above one are drawn in order. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        // Ignores other and id, unlike Forge, which places the overlay by them.
        gui.overlays.add(overlay);
    }
}
