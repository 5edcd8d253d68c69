/*
 * Presses the restock key with a chest two blocks from the player, inside the default
 * restockRadius of 5, and reads method_7947 and method_7919 on both sides. setUp fills the player
 * and the chest before connecting the client. damaged returns a one-item pickaxe stack after
 * method_7974.
 */
package com.drabevel.features.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drabevel.TestHost;
import com.drabevel.client.DrabeVelClient;
import com.drabevel.config.DrabeVelConfig;

import host.Launcher;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RestockTest {
    private final class_1792 bread = new class_1792(64, 0, true);
    private final class_1810 pickaxe = new class_1810(100);
    private DrabeVelConfig config;
    private class_3222 player;
    private class_2595 chest;

    /** The player holds 40 bread and a worn pickaxe; a chest two blocks away has 10 bread and a better pickaxe. */
    @BeforeEach
    void setUp() throws Exception {
        config = TestHost.boot();
        class_3218 world = new class_3218();
        player = TestHost.player(world);
        TestHost.give(player, 1, new class_1799(bread, 40));
        TestHost.give(player, 2, damaged(50));
        TestHost.set(world, new class_2338(2, 0, 0), class_2246.field_10034);
        chest = (class_2595) world.method_8321(new class_2338(2, 0, 0));
        chest.method_5447(0, new class_1799(bread, 10));
        chest.method_5447(1, damaged(5));
        class_310.method_1551().connect(Launcher.SERVER, player);
    }

    @Test
    void theKeyTopsUpFoodAndSwapsInABetterToolOncePerCooldown() {
        // First press: bread goes from 40 + 10 to 50 and the chest's slot 0 is left as field_8037.
        // The pickaxes swap, so the player's pickaxe now reads 5 and the chest's reads 50.
        TestHost.press(DrabeVelClient.RESTOCK_KEY);
        assertEquals(50, player.method_31548().method_5438(1).method_7947());
        assertEquals(5, player.method_31548().method_5438(2).method_7919());
        assertEquals(50, chest.method_5438(1).method_7919());
        assertSame(class_1799.field_8037, chest.method_5438(0));

        // After a refill, an immediate second press must leave the bread at 50, because it falls
        // within the cooldown.
        chest.method_5447(0, new class_1799(bread, 10));
        TestHost.press(DrabeVelClient.RESTOCK_KEY);
        assertEquals(50, player.method_31548().method_5438(1).method_7947());
    }

    @Test
    void nothingMovesWhenRestockFromNearbyIsOff() {
        // With this setting off, the press leaves the 40 bread and the pickaxe at 50.
        config.inventory.restockFromNearby = false;
        TestHost.press(DrabeVelClient.RESTOCK_KEY);
        assertEquals(40, player.method_31548().method_5438(1).method_7947());
        assertEquals(50, player.method_31548().method_5438(2).method_7919());
    }

    private class_1799 damaged(int damage) {
        class_1799 stack = new class_1799(pickaxe, 1);
        stack.method_7974(damage);
        return stack;
    }
}
