// Stand-in of the game (README).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private final MoveControl moveControl = new MoveControl();
    private final JumpControl jumpControl = new JumpControl();
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
        // Only movement speed and follow range are created, so asking for any other attribute
        // gives null, where a game mob has many more.
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
        attributes.put(Attributes.f_22277_, new AttributeInstance(Attributes.f_22277_));
    }

    public LivingEntity m_5448_() { return target; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public JumpControl m_21569_() { return jumpControl; }
    public Sensing m_21574_() { return sensing; }

    public void m_6710_(LivingEntity newTarget) {
        // A listener's change to the new target is not used here; the game takes the target from
        // the event when it is not cancelled.
        if (!MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget))) target = newTarget;
    }

    /** Host side: a game tick: the goals, then the movement. */
    public void tick() {
        f_19797_++;
        f_21345_.tick();
        move();
    }

    /**
     * A step toward the move-control or navigation target at speed x MOVEMENT_SPEED, unless a solid block stands
     * at feet or head height; a jump from the ground, and gravity down onto solid blocks.
     */
    private void move() {
        boolean wanted = moveControl.wanted != null;
        Vec3 to = wanted ? moveControl.wanted : navigation.target;
        double speed = (wanted ? moveControl.speed : navigation.speed) * m_21051_(Attributes.f_22279_).getValue();
        moveControl.wanted = null;
        f_19862_ = false;
        if (to != null) {
            double dx = to.f_82479_ - x;
            double dz = to.f_82481_ - z;
            double dist = Math.sqrt(dx * dx + dz * dz);
            double nx = x + dx / dist * Math.min(speed, dist);
            double nz = z + dz / dist * Math.min(speed, dist);
            if (dist < 0.25) {
                if (!wanted) navigation.m_26573_();
            } else if (m_9236_().solidAt(nx, y, nz) || m_9236_().solidAt(nx, y + 1, nz)) {
                f_19862_ = true;
            } else {
                x = nx;
                z = nz;
            }
        }
        double dy = jumpControl.jumping && onGround ? 0.42 : deltaMovement.f_82480_;
        jumpControl.jumping = false;
        onGround = dy <= 0 && m_9236_().solidAt(x, y + dy, z);
        if (onGround) {
            y = Math.floor(y + dy) + 1;
            dy = 0;
        } else if (dy > 0 && m_9236_().solidAt(x, y + dy + 1.95, z)) {
            dy = 0;
        }
        y += dy;
        deltaMovement = new Vec3(0, (dy - 0.08) * 0.98, 0);
    }
}
