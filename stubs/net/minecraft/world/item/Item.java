// Stand-in of the game (README).
package net.minecraft.world.item;

public class Item {
    final String tool;
    final float speed;

    /** Breaks the blocks of its {@code tool} kind at {@code speed}. */
    public Item(String tool, float speed) {
        this.tool = tool;
        this.speed = speed;
    }
}
