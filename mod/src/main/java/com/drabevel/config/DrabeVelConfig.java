/*
 * Holds the settings as four category objects and maps them to and from JSON with Gson. load
 * parses the file when it exists and otherwise writes the defaults there. On a read, write or
 * parse error it logs the error and returns defaults held only in memory, leaving the file as it
 * was.
 */
package com.drabevel.config;

import com.drabevel.DrabeVel;
import com.drabevel.config.categories.DeathConfig;
import com.drabevel.config.categories.ExplorationConfig;
import com.drabevel.config.categories.InventoryConfig;
import com.drabevel.config.categories.ToolsConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from torchtimber.json in the config folder. A missing file is written
 * with the defaults so that it can be edited; edits take effect at the next load.
 */
public class DrabeVelConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson fills these by JSON key, so a category or field missing from the file keeps the default
     * built by these initialisers.
     */
    public InventoryConfig inventory = new InventoryConfig();
    public DeathConfig death = new DeathConfig();
    public ToolsConfig tools = new ToolsConfig();
    public ExplorationConfig exploration = new ExplorationConfig();

    public static DrabeVelConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("torchtimber.json");
        try {
            if (Files.exists(file)) {
                DrabeVelConfig config = GSON.fromJson(Files.readString(file), DrabeVelConfig.class);
                // Gson returns null for an empty file, which then falls through to rewriting the
                // defaults.
                if (config != null) {
                    return config;
                }
            }
            DrabeVelConfig defaults = new DrabeVelConfig();
            // Files.writeString does not create missing folders, so the folder is created first.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(defaults));
            return defaults;
        } catch (IOException | JsonParseException e) {
            DrabeVel.LOGGER.error("[Torch & Timber] Could not load " + file + ", using the defaults.", e);
            return new DrabeVelConfig();
        }
    }
}
