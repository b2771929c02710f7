/*
 * Process-wide synchronized set of block positions, keyed by pos.m_121878_, that callers mark,
 * query and unmark. Once it holds MAX_TRACKED entries, the next mark clears it entirely before
 * adding.
 */
package com.seltelio.behavior;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

public final class HivePlacements {
    private HivePlacements() {}

    private static final Set<Long> PLACED = Collections.synchronizedSet(new HashSet<>());
    private static final int MAX_TRACKED = 20_000;

    public static void mark(BlockPos pos) {
        if (PLACED.size() >= MAX_TRACKED) PLACED.clear();
        PLACED.add(pos.m_121878_());
    }

    public static boolean isPlaced(BlockPos pos) {
        return PLACED.contains(pos.m_121878_());
    }

    public static void unmark(BlockPos pos) {
        PLACED.remove(pos.m_121878_());
    }
}
