// Stand-in of the game (README).
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
