package com.seltelio.core;

/**
 * Inputs to the Seltelio threat curve. Pure data, no Minecraft types.
 */
public record ThreatInputs(
    long daysSurvived,
    long hostileKills,
    int advancements,
    int maxDepthReached,
    int playerDeaths
) {}
