// Stand-in of the game (README).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * A string here; the game uses GameType.
     */
    private String gameMode = "survival";

    public Player(Level level) {
        super(level);
    }

    public boolean m_7500_() { return gameMode.equals("creative"); }
    public boolean m_5833_() { return gameMode.equals("spectator"); }

    public void setGameMode(String gameMode) { this.gameMode = gameMode; }
}
