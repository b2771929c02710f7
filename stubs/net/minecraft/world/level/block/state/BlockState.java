// Stand-in of the game (README).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final String name;
    private final float hardness;
    public final String tool;
    private final boolean needsTool;

    public BlockState(String name, float hardness, String tool, boolean needsTool) {
        this.name = name;
        this.hardness = hardness;
        this.tool = tool;
        this.needsTool = needsTool;
    }

    /**
     * Only Blocks.AIR; the game also counts cave and void air.
     */
    public boolean m_60795_() { return this == Blocks.AIR.m_49966_(); }
    public FluidState m_60819_() { return new FluidState(this != Blocks.WATER.m_49966_()); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return hardness; }
    public boolean m_60834_() { return needsTool; }
    public boolean m_247087_() { return m_60795_() || !m_60819_().m_76178_(); }

    @Override
    public String toString() {
        return name;
    }
}
