// Stand-in of the game (README).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
