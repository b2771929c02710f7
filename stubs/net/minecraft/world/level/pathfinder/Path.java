// Stand-in of the game (README).
package net.minecraft.world.level.pathfinder;

public record Path(boolean reachesTarget) {
    public boolean m_77403_() {
        return reachesTarget;
    }
}
