// Stand-in of the game (README).
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem() {
        super("axe", 6f);
    }
}
