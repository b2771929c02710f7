// Stand-in of the game (README).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.base = attribute.defaultValue();
    }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    /**
     * A modifier with an id already present replaces the old one, where the game throws.
     */
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    /** Host side: base plus the additions, times 1 + the MULTIPLY_BASE amounts, times each 1 + MULTIPLY_TOTAL amount. */
    public double getValue() {
        double added = base;
        double multiplier = 1;
        double total = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation()) {
                case ADDITION -> added += m.amount();
                case MULTIPLY_BASE -> multiplier += m.amount();
                case MULTIPLY_TOTAL -> total *= 1 + m.amount();
            }
        }
        // Not clamped to the attribute's range, unlike the game.
        return added * multiplier * total;
    }
}
