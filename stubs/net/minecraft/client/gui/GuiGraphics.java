// Stand-in of the game (README).
package net.minecraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Writes each draw call it is asked for as one line of text instead of drawing it. */
public class GuiGraphics {
    private final Consumer<String> out;

    public GuiGraphics(Consumer<String> out) {
        this.out = out;
    }

    public int m_280430_(Font font, Component text, int x, int y, int colour) {
        out.accept(String.format("drawString \"%s\" at %d,%d colour %08X", text.text(), x, y, colour));
        return x + 6 * text.text().length();
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        out.accept(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, colour));
    }
}
