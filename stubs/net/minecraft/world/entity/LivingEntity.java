// Stand-in of the game (README).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    protected final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health = 20f;
    private ItemStack mainHand = ItemStack.EMPTY;
    private boolean blocking;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_21205_() { return mainHand; }
    public float m_21223_() { return health; }
    /**
     * Always 20 here, where the game reads the maximum health attribute.
     */
    public float m_21233_() { return 20f; }
    public int m_21230_() { return 0; } // no armour here
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public boolean m_21254_() { return blocking; }
    public void m_6674_(InteractionHand hand) {} // a swing is only drawn

    // ---- Host side ----

    public void setMainHand(ItemStack stack) { this.mainHand = stack; }
    public void setBlocking(boolean blocking) { this.blocking = blocking; }
    public void setHealth(float health) { this.health = health; }

    /** LivingAttackEvent (cancelled: no damage), LivingHurtEvent, the damage, and at 0 health death. */
    public void hurt(DamageSource source, float amount) {
        if (!alive || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return;
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source));
        // Damage comes off in full here: blocking and armour reduce nothing, unlike the game.
        health = Math.max(0f, health - amount);
        if (health > 0f) return;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        alive = false;
    }
}
