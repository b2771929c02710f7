package com.seltelio.behavior.goals;

import com.seltelio.behavior.BehaviorInjector;
import com.seltelio.behavior.HiveTuning;
import com.seltelio.behavior.Reach;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Mines toward a target within 24 blocks that cannot be reached by pathing. Breaks at most 4 blocks
 * per 20 ticks, flags itself with {@link #MINING_TAG} while working and counts broken blocks in
 * {@link #BLOCKS_TAG}.
 */
public class MinerGoal extends Goal {

    public static final String MINING_TAG = "SeltelioMining";
    public static final String BLOCKS_TAG = "SeltelioBlocks";

    private final PathfinderMob mob;
    private BlockPos mining;
    private int mineTicks;
    private int mineTotal;
    private int blocksThisSecond;
    /**
     * Starting at 20 makes the first 4-block window a full 20 ticks.
     */
    private int secondTimer = 20;

    public MinerGoal(PathfinderMob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        // Squared distances avoid a square root.
        if (mob.m_20280_(target) > HiveTuning.MINE_MAX_DISTANCE * HiveTuning.MINE_MAX_DISTANCE) return false;
        return Reach.unreachableCached(mob);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && Reach.unreachableCached(mob);
    }

    @Override
    public void m_8041_() {
        clearProgress();
        mining = null;
        // stop is the only place the tag is cleared. DefendMinerGoal reads it, so it must not stay
        // set after mining ends.
        mob.getPersistentData().m_128379_(MINING_TAG, false);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Set on every tick while running, not only on start.
        mob.getPersistentData().m_128379_(MINING_TAG, true);

        if (--secondTimer <= 0) {
            secondTimer = 20;
            blocksThisSecond = 0;
        }

        if (mining == null) {
            mining = pickBlock(target);
            if (mining == null) return;
            // Break time is fixed when the block is picked; swapping the held item mid-break does
            // not change it.
            mineTotal = toolTicks(mob.m_9236_().m_8055_(mining), mining);
            mineTicks = mineTotal;
        }

        // Rechecked every tick because the block may have been removed or replaced since it was
        // picked; the crack display is cleared before the block is dropped.
        if (!isMineable(mining)) {
            clearProgress();
            mining = null;
            return;
        }

        mineTicks--;
        if (mob.f_19797_ % 6 == 0) mob.m_6674_(InteractionHand.MAIN_HAND);
        // Example: mineTotal 40 and mineTicks 30 give (1 - 0.75) * 10 = 2.5, so stage 2.
        int stage = (int) ((1.0D - (double) mineTicks / mineTotal) * 10);
        mob.m_9236_().m_6801_(mob.m_19879_(), mining, stage);

        // With 4 blocks already broken in this 20-tick window the finished block waits, and
        // mineTicks keeps falling below zero until the window resets.
        if (mineTicks <= 0 && blocksThisSecond < 4) {
            // The block is broken only on a ServerLevel, but the count and progress reset still
            // happen on any level.
            if (mob.m_9236_() instanceof ServerLevel sl) sl.m_7740_(mining, false, mob, 3);
            addBlock();
            blocksThisSecond++;
            clearProgress();
            mining = null;
        }
    }

    /**
     * Candidate blocks in priority order: {@code (sx,+1,sz)}, {@code (sx,0,sz)}, then {@code (0,+2,0)}
     * when the target is higher or {@code (0,-1,0)} otherwise. {@code sx}/{@code sz} are the signs of the
     * X/Z offsets from the mob to the target. Returns the first mineable candidate not left to a better
     * digger, or null.
     */
    private BlockPos pickBlock(LivingEntity target) {
        BlockPos mobPos = mob.m_20183_();
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        // Dead zone of half a block on each axis. With both signs 0, the first two candidates are
        // in the mob's own column.
        int sx = dx > 0.5D ? 1 : (dx < -0.5D ? -1 : 0);
        int sz = dz > 0.5D ? 1 : (dz < -0.5D ? -1 : 0);
        BlockPos[] candidates = {
                mobPos.m_7918_(sx, 1, sz),
                mobPos.m_7918_(sx, 0, sz),
                target.m_20186_() > mob.m_20186_() ? mobPos.m_6630_(2) : mobPos.m_6625_(1)
        };
        for (BlockPos p : candidates) {
            if (isMineable(p) && !defersToBetterDigger(mob.m_9236_().m_8055_(p))) return p;
        }
        return null;
    }

    /** Delegates to {@link Reach#isSoftBlock} with a hardness limit of 50. */
    private boolean isMineable(BlockPos pos) {
        return Reach.isSoftBlock(mob.m_9236_(), pos, HiveTuning.MINE_MAX_HARDNESS);
    }

    /**
     * Ticks this miner needs to break {@code state} with its held item: {@code hardness*30/speed} when the
     * block needs no special tool or the item is correct for it, otherwise {@code hardness*100/speed}.
     * A hardness of 0 or less returns 40.
     */
    private int toolTicks(BlockState state, BlockPos pos) {
        float hardness = state.m_60800_(mob.m_9236_(), pos);
        if (hardness <= 0.0F) return HiveTuning.MINE_TICKS;
        ItemStack tool = mob.m_21205_();
        float speed = tool.m_41691_(state);
        // Guards against division by zero or a negative tick count.
        if (speed <= 0.0F) speed = 1.0F;
        boolean canHarvest = !state.m_60834_() || tool.m_41735_(state);
        int divisor = canHarvest ? 30 : 100;
        // Example: hardness 1.5, speed 1: 45 ticks with a correct tool, 150 without. ceil and max
        // keep it at least 1.
        return Math.max(1, (int) Math.ceil(hardness * divisor / speed));
    }

    /**
     * A miner with {@code SeltelioTier >= 25} leaves a block to any adult zombie within 6 blocks whose
     * held item breaks it faster.
     */
    private boolean defersToBetterDigger(BlockState state) {
        // Below the tier threshold a miner never defers.
        if (mob.getPersistentData().m_128451_(BehaviorInjector.TIER_TAG) < HiveTuning.ORGANIZE_TIER) return false;
        float mine = mob.m_21205_().m_41691_(state);
        AABB area = mob.m_20191_().m_82400_(HiveTuning.TOOL_COORD_RADIUS);
        List<Zombie> peers = mob.m_9236_().m_6443_(Zombie.class, area,
                z -> z != mob && z.m_6084_() && !z.m_6162_());
        for (Zombie z : peers) {
            // Only a strictly faster peer counts, so miners holding equal tools never defer to
            // each other.
            if (z.m_21205_().m_41691_(state) > mine) return true;
        }
        return false;
    }

    private void clearProgress() {
        // Stage -1 clears this miner's crack display; it does nothing when no block is selected.
        if (mining != null) mob.m_9236_().m_6801_(mob.m_19879_(), mining, -1);
    }

    private void addBlock() {
        CompoundTag data = mob.getPersistentData();
        // Kept in persistent data, so the count builds up across runs of the goal.
        data.m_128405_(BLOCKS_TAG, data.m_128451_(BLOCKS_TAG) + 1);
    }
}
