/*
 * Kills a player in a fresh world with default settings, then checks blocks, block entities,
 * world.dropped and the player or its respawned copy. die calls method_6078 with a class_1282
 * built from null. fill gives consecutive slots from 0 one dirt stack each. tickUntil steps the
 * world until its time reaches a target. Settings changed in one test are reset by the next boot,
 * which replaces every category.
 */
package com.drabevel.features.death;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabevel.TestHost;
import com.drabevel.config.DrabeVelConfig;

import host.Launcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1829;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeathTest {
    /**
     * The origin, where a single death chest is expected.
     */
    private static final class_2338 SPOT = new class_2338(0, 0, 0);
    private final class_1792 dirt = new class_1792(64, 0, false);
    private final class_3218 world = new class_3218();
    private DrabeVelConfig config;
    private class_3222 player;

    @BeforeEach
    void setUp() throws Exception {
        config = TestHost.boot();
        player = TestHost.player(world);
    }

    @Test
    void theInventoryGoesIntoAChestAtTheSpotAndNothingDrops() {
        class_1799 sword = new class_1799(new class_1829(100), 1);
        TestHost.give(player, 0, sword);
        // The dirt from slot 7 must sit at chest index 1, right after the sword at index 0, so the
        // empty slots 1 to 6 are skipped and not copied.
        TestHost.give(player, 7, new class_1799(dirt, 20));
        die();

        class_2595 chest = (class_2595) world.method_8321(SPOT);
        assertSame(sword.method_7909(), chest.method_5438(0).method_7909());
        assertEquals(20, chest.method_5438(1).method_7947());
        assertTrue(world.dropped.isEmpty());
        assertTrue(player.method_31548().method_5442());
    }

    @Test
    void moreThan27SlotsTakeTwoChestsThatDoNotTouch() {
        // 30 stacks exceed 27 slots, so two chests appear. Their x distance plus z distance must
        // not be 1, so the two may not sit side by side.
        fill(30, 64);
        die();

        List<class_2338> chests = new ArrayList<>(world.blockEntities.keySet());
        assertEquals(2, chests.size());
        class_2338 first = chests.get(0);
        class_2338 second = chests.get(1);
        assertNotEquals(1, Math.abs(first.method_10263() - second.method_10263()) + Math.abs(first.method_10260() - second.method_10260()));
        assertTrue(world.dropped.isEmpty());
    }

    @Test
    void moreThanFourChestsWorthPlacesNoChestAndDropsAsUsual() {
        // 28 stacks of 256 come to 7168 items, above 4 × 27 × 64 = 6912. No chest is placed and
        // the 28 stacks drop as they are.
        fill(28, 256);
        die();

        assertTrue(world.blockEntities.isEmpty());
        assertEquals(28, world.dropped.size());
    }

    @Test
    void theChestScattersItsItemsOnceTheDurationHasPassed() {
        TestHost.give(player, 0, new class_1799(dirt, 20));
        die();

        // With the default deathChestDuration of 6000, the chest still stands at 5999, and
        // reaching 6000 removes it and drops the 20 dirt.
        tickUntil(world, 5999);
        assertTrue(world.method_8320(SPOT).method_27852(class_2246.field_10034));
        tickUntil(world, 6000);
        assertTrue(world.method_8320(SPOT).method_45474());
        assertEquals(20, world.dropped.get(0).method_7947());
    }

    @Test
    void theExpirySavedWithTheChestIsArmedAgainWhenItsChunkLoads() {
        TestHost.give(player, 0, new class_1799(dirt, 20));
        die();
        // The chest's data goes out through method_11007 and back in through method_11014 on a
        // chest in a new world. CHUNK_LOAD is fired by hand and must re-arm the expiry, which then
        // fires at 6000 as before.
        class_2487 nbt = new class_2487();
        ((class_2595) world.method_8321(SPOT)).method_11007(nbt, null);

        class_3218 reloaded = new class_3218();
        TestHost.set(reloaded, SPOT, class_2246.field_10034);
        ((class_2595) reloaded.method_8321(SPOT)).method_11014(nbt, null);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(reloaded, new class_2818(reloaded.blockEntities));

        tickUntil(reloaded, 5999);
        assertTrue(reloaded.method_8320(SPOT).method_27852(class_2246.field_10034));
        tickUntil(reloaded, 6000);
        assertTrue(reloaded.method_8320(SPOT).method_45474());
    }

    @Test
    void keepModesBringTheKeptItemsBackInTheirSlots() {
        // In "tools" mode the sword in slot 0 and the pickaxe in slot 5 come back in the same
        // slots, while the dirt in slot 1 drops as the one dropped stack.
        config.death.keepInventoryMode = "tools";
        class_1799 sword = new class_1799(new class_1829(100), 1);
        class_1799 pickaxe = new class_1799(new class_1810(100), 1);
        TestHost.give(player, 0, sword);
        TestHost.give(player, 5, pickaxe);
        TestHost.give(player, 1, new class_1799(dirt, 20));
        die();
        class_3222 respawned = Launcher.respawn(player);

        assertSame(sword.method_7909(), respawned.method_31548().method_5438(0).method_7909());
        assertSame(pickaxe.method_7909(), respawned.method_31548().method_5438(5).method_7909());
        assertTrue(respawned.method_31548().method_5438(1).method_7960());
        assertEquals(1, world.dropped.size());

        // In "full" mode the second death keeps the dirt and the pickaxe in place, and
        // world.dropped stays at the single stack from before.
        config.death.keepInventoryMode = "full";
        TestHost.give(respawned, 1, new class_1799(dirt, 20));
        respawned.method_6078(new class_1282(null));
        class_3222 again = Launcher.respawn(respawned);
        assertEquals(20, again.method_31548().method_5438(1).method_7947());
        assertSame(pickaxe.method_7909(), again.method_31548().method_5438(5).method_7909());
        assertEquals(1, world.dropped.size());
    }

    @Test
    void halfTheExperienceComesBackOnRespawnAndNoneDrops() {
        // With field_7520 at 10 and the default 0.5 recovery, the respawned player must show 80 in
        // field_7495 and 6 in field_7520, and droppedXp must stay 0.
        player.field_7520 = 10;
        die();
        class_3222 respawned = Launcher.respawn(player);

        assertEquals(0, world.droppedXp);
        assertEquals(80, respawned.field_7495);
        assertEquals(6, respawned.field_7520);
    }

    @Test
    void withTheKeepInventoryRuleNoExperienceIsRestored() {
        // Setting game rule field_19389 to true must stop any recovery, so field_7495 stays 0.
        world.method_8450().set(class_1928.field_19389, true);
        player.field_7520 = 10;
        die();

        assertEquals(0, Launcher.respawn(player).field_7495);
    }

    @Test
    void theDeathMessageNamesThePosition() {
        // Position 3.5, 0, -2.5 must read "3, 0, -3" because each coordinate is floored, so -2.5
        // becomes -3 and not -2.
        player.method_5814(3.5, 0, -2.5);
        die();

        assertTrue(player.messages.get(0).method_10851().contains("3, 0, -3"));
    }

    @Test
    void withoutDeathChestsTheInventoryDrops() {
        // With chests off, SPOT gets no chest and the one dirt stack drops.
        config.death.deathChestEnabled = false;
        TestHost.give(player, 0, new class_1799(dirt, 20));
        die();

        assertFalse(world.method_8320(SPOT).method_27852(class_2246.field_10034));
        assertEquals(1, world.dropped.size());
    }

    private void die() {
        player.method_6078(new class_1282(null));
    }

    private void fill(int stacks, int count) {
        for (int slot = 0; slot < stacks; slot++) {
            TestHost.give(player, slot, new class_1799(dirt, count));
        }
    }

    /**
     * Calls Launcher.tickWorld until world.time reaches time, and does nothing if it is already
     * there.
     */
    private static void tickUntil(class_3218 world, long time) {
        while (world.time < time) {
            Launcher.tickWorld(world);
        }
    }
}
