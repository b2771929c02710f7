// Stand-in of the game (README).
package net.minecraft.world.level;

public interface BlockGetter {
}
