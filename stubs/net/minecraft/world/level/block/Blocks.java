// Stand-in of the game (README).
package net.minecraft.world.level.block;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block("air", 0f, null, false);
    public static final Block f_50493_ = new Block("dirt", 0.5f, "shovel", false);
    public static final Block STONE = new Block("stone", 1.5f, "pickaxe", true);
    public static final Block OBSIDIAN = new Block("obsidian", 50f, "pickaxe", true);
    public static final Block BEDROCK = new Block("bedrock", -1f, null, false);
    public static final Block WATER = new Block("water", 100f, null, false);
}
