// Stand-in of the game (README).
package net.minecraft.client.gui;

public class Font {
}
