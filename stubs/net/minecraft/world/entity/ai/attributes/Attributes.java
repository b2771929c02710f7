// Stand-in of the game (README).
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.25);
    public static final Attribute f_22277_ = new Attribute("follow_range", 16.0);
}
