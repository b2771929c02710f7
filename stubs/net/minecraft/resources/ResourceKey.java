// Stand-in of the game (README).
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
