// Stand-in of the game (README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Skeleton extends Monster implements RangedAttackMob {
    public Skeleton(Level level) {
        super(level);
    }
}
