// Stand-in of the game (README).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem() {
        super("sword", 1.5f);
    }
}
