// Stand-in of the game (README).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /** Where a mob looks is only drawn, and the stand-in draws no mobs. */
    public void m_24960_(Entity entity, float yawSpeed, float pitchSpeed) {}
}
