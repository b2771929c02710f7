// Stand-in of the game (README).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    private DamageTypes() {}

    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268468_ = new ResourceKey<>("in_fire");
    /** ON_FIRE */
    public static final ResourceKey<DamageType> f_268631_ = new ResourceKey<>("on_fire");
    /** LAVA */
    public static final ResourceKey<DamageType> f_268546_ = new ResourceKey<>("lava");
    /** DROWN */
    public static final ResourceKey<DamageType> f_268722_ = new ResourceKey<>("drown");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = new ResourceKey<>("fall");
    /** Host side: any other hit (a weapon, an arrow, a snowball). */
    public static final ResourceKey<DamageType> GENERIC = new ResourceKey<>("generic");
}
