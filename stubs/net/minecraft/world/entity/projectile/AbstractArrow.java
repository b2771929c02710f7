// Stand-in of the game (README).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Entity {
    public AbstractArrow(Level level) {
        super(level);
    }
}
