/*
 * Mod startup: onInitialize loads the settings into a static field read through getConfig, then
 * registers five features in a fixed order and logs once. Loading comes first, so getConfig
 * already returns the loaded settings while the features register.
 */
package com.drabevel;

import com.drabevel.config.DrabeVelConfig;
import com.drabevel.features.death.DeathChestFeature;
import com.drabevel.features.death.DeathRecoveryFeature;
import com.drabevel.features.inventory.RestockFeature;
import com.drabevel.features.tools.TreeFellingFeature;
import com.drabevel.features.tools.VeinMineFeature;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entrypoint: loads the config, then registers the server-side features.
 */
public class DrabeVel implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("torchtimber");

    /**
     * One shared instance, so a caller that changes one of its fields changes it for every reader.
     */
    private static DrabeVelConfig config;

    /**
     * Null until onInitialize has loaded the config.
     */
    public static DrabeVelConfig getConfig() {
        return config;
    }

    @Override
    public void onInitialize() {
        config = DrabeVelConfig.load();
        DeathChestFeature.register();
        DeathRecoveryFeature.register();
        RestockFeature.register();
        TreeFellingFeature.register();
        VeinMineFeature.register();
        LOGGER.info("[Torch & Timber] Initialized.");
    }
}
