// Stand-in of the game (README).
package net.minecraft.advancements;

/** An advancement; its display is the title shown on screen, and a recipe unlock has none. */
public class Advancement {
    private final String display;

    public Advancement(String display) {
        this.display = display;
    }

    /**
     * This gives the title string; the game gives a DisplayInfo, null for recipes.
     */
    public String m_138320_() {
        return display;
    }
}
