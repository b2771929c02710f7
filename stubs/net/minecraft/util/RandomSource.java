// Stand-in of the game (README).
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random here, while the game's RandomSource is an interface.
 */
public class RandomSource extends Random {
    public boolean m_188499_() { return nextBoolean(); }
    public int m_188503_(int bound) { return nextInt(bound); }
}
