// Stand-in of the game (README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level);
    }

    public boolean m_6162_() { return false; } // no babies spawn here
}
