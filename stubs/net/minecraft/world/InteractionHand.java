// Stand-in of the game (README).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
