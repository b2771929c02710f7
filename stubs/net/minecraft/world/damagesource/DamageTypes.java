// Stand-in of the game (README).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    private DamageTypes() {}

    public static final ResourceKey<DamageType> f_268468_ = new ResourceKey<>("in_fire");
    public static final ResourceKey<DamageType> f_268631_ = new ResourceKey<>("on_fire");
    public static final ResourceKey<DamageType> f_268546_ = new ResourceKey<>("lava");
    public static final ResourceKey<DamageType> f_268722_ = new ResourceKey<>("drown");
    public static final ResourceKey<DamageType> f_268671_ = new ResourceKey<>("fall");
    /** Host side: any other hit (a weapon, an arrow, a snowball). */
    public static final ResourceKey<DamageType> GENERIC = new ResourceKey<>("generic");
}
