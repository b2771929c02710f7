// Stand-in of the game (README).
package net.minecraft.world.entity.ai.control;

public class JumpControl {
    public boolean jumping;

    public void m_24901_() { jumping = true; }
}
