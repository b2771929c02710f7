// Stand-in of the game (README).
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {}
}
