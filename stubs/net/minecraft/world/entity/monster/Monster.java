// Stand-in of the game (README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob {
    public Monster(Level level) {
        super(level);
    }

    /** With no target, takes the nearest player within its FOLLOW_RANGE, as the game's targeting goal does. */
    @Override
    public void tick() {
        if (m_5448_() == null) {
            double range = m_21051_(Attributes.f_22277_).getValue();
            m_9236_().m_6443_(Player.class, m_20191_().m_82400_(range), p -> p.m_6084_() && m_20270_(p) <= range)
                    .stream().min((a, b) -> Double.compare(m_20280_(a), m_20280_(b)))
                    .ifPresent(this::m_6710_);
        }
        super.tick();
    }
}
