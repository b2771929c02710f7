// Stand-in of the game (README).
package net.minecraft.nbt;

public interface Tag {
}
