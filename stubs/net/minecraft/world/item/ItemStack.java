// Stand-in of the game (README).
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(null, 1f));

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() { return item; }
    public float m_41691_(BlockState state) { return m_41735_(state) ? item.speed : 1f; }
    /**
     * Matches tool kind only; the game also checks tier.
     */
    public boolean m_41735_(BlockState state) { return item.tool != null && item.tool.equals(state.tool); }
}
