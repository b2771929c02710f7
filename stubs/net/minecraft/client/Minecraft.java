// Stand-in of the game (README).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    /** The local player; null until a player joins. */
    public Player f_91074_;
    public final Font f_91062_ = new Font();
    public final ForgeGui gui = new ForgeGui();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
