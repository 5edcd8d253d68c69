package com.drabevel;

import com.drabevel.config.DrabeVelConfig;
import com.drabevel.config.categories.DeathConfig;
import com.drabevel.config.categories.ExplorationConfig;
import com.drabevel.config.categories.InventoryConfig;
import com.drabevel.config.categories.ToolsConfig;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Boots the mod once through the stand-in launcher (from a fresh config file) and gives each test
 * the default settings and no open connection.
 */
public final class TestHost {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("torchtimber.json");

    private TestHost() {
    }

    public static DrabeVelConfig boot() throws Exception {
        if (DrabeVel.getConfig() == null) {
            Files.deleteIfExists(CONFIG);
        }
        Launcher.boot();
        DrabeVelConfig config = DrabeVel.getConfig();
        config.inventory = new InventoryConfig();
        config.death = new DeathConfig();
        config.tools = new ToolsConfig();
        config.exploration = new ExplorationConfig();
        if (class_310.method_1551().method_1562() != null) {
            class_310.method_1551().disconnect();
        }
        return config;
    }

    /** A new player standing at the origin on a stone floor. */
    public static class_3222 player(class_3218 world) {
        for (class_2338 pos : class_2338.method_10097(new class_2338(-6, -1, -6), new class_2338(6, -1, 6))) {
            set(world, pos, class_2246.field_10340);
        }
        return new class_3222(world, UUID.randomUUID());
    }

    public static void give(class_3222 player, int slot, class_1799 stack) {
        player.method_31548().method_5447(slot, stack);
    }

    public static void set(class_3218 world, class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
    }

    /** Presses and releases the key, then runs a client tick. */
    public static void press(class_304 key) {
        key.setKeyDown(true);
        key.setKeyDown(false);
        Launcher.tickClient();
    }
}
