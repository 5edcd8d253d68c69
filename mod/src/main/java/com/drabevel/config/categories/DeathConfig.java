/*
 * Death settings, filled by Gson from the death object of the config file; DeathTest expects a
 * chest to vanish after the 6000 ticks given here.
 */
package com.drabevel.config.categories;

public class DeathConfig {
    public boolean deathChestEnabled = true;
    /**
     * In ticks.
     */
    public int deathChestDuration = 6_000;
    public boolean deathLocationWaypoint = true;
    public boolean xpRecovery = true;
    public float xpRecoveryPercent = 0.5f;
    /**
     * "none", "full", "tools" or "armor".
     */
    public String keepInventoryMode = "none";
}
