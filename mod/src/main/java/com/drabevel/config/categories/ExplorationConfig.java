/*
 * Swimming settings, read from the exploration object of the config file.
 */
package com.drabevel.config.categories;

public class ExplorationConfig {
    public boolean betterSwimming = true;
    public float swimmingSpeedMultiplier = 1.5f;
}
