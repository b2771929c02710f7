/*
 * Mod entry point: the constructor logs a startup line and then registers the network channel
 * through SeltelioChannel.register.
 */
package com.seltelio;

import com.seltelio.net.SeltelioChannel;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(Seltelio.MOD_ID)
public class Seltelio {
    public static final String MOD_ID = "seltelio";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Seltelio() {
        LOGGER.info("Seltelio initializing");
        SeltelioChannel.register();
    }
}
