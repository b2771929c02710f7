// Stand-in of the game (README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState state;

    public Block(String name, float hardness, String tool, boolean needsTool) {
        this.state = new BlockState(name, hardness, tool, needsTool);
    }

    public BlockState m_49966_() {
        return state;
    }
}
