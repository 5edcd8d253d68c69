/*
 * Breaks the bottom log of a small tree through Launcher.breakBlock and counts blocks by type
 * afterwards. plantTree stacks four field_10431 blocks at x 0, z 0 from y 0 to 3. It puts three
 * field_10503 blocks around and above the top one, and a single field_10511 block at 1, 0, 0,
 * touching the foot.
 */
package com.drabevel.features.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabevel.TestHost;
import com.drabevel.config.DrabeVelConfig;

import host.Launcher;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TreeFellingTest {
    private DrabeVelConfig config;
    private final class_3218 world = new class_3218();
    private class_3222 player;

    /** An oak of four logs with three leaves at its top, and a birch log touching its foot. */
    @BeforeEach
    void plantTree() throws Exception {
        config = TestHost.boot();
        player = TestHost.player(world);
        for (int y = 0; y < 4; y++) {
            TestHost.set(world, new class_2338(0, y, 0), class_2246.field_10431);
        }
        TestHost.set(world, new class_2338(-1, 3, 0), class_2246.field_10503);
        TestHost.set(world, new class_2338(1, 3, 0), class_2246.field_10503);
        TestHost.set(world, new class_2338(0, 4, 0), class_2246.field_10503);
        TestHost.set(world, new class_2338(1, 0, 0), class_2246.field_10511);
    }

    @Test
    void anAxeFellsTheConnectedLogsOfOneTypeWithTheirLeaves() {
        TestHost.give(player, 0, new class_1799(new class_1743(100), 1));
        Launcher.breakBlock(player, new class_2338(0, 0, 0));

        // All logs and leaves go, while the touching field_10511 block stays; method_7919 reads 3,
        // matching the three logs above the broken one.
        assertEquals(0, Launcher.count(world, class_2246.field_10431));
        assertEquals(0, Launcher.count(world, class_2246.field_10503));
        assertEquals(1, Launcher.count(world, class_2246.field_10511));
        assertEquals(3, player.method_6047().method_7919());
    }

    @Test
    void anotherItemBreaksOnlyTheBlock() {
        TestHost.give(player, 0, new class_1799(new class_1792(64, 0, false), 1));
        Launcher.breakBlock(player, new class_2338(0, 0, 0));

        // A plain class_1792 breaks only the log at y 0, leaving three logs and all three leaves.
        assertEquals(3, Launcher.count(world, class_2246.field_10431));
        assertEquals(3, Launcher.count(world, class_2246.field_10503));
    }

    @Test
    void theLimitBoundsTheLogs() {
        // Limit 2 removes 2 of the 4 logs and the one at y 3 still stands, so the limit includes
        // the broken log and the search starts from it. method_7919 then reads 1.
        config.tools.treeFellingLimit = 2;
        TestHost.give(player, 0, new class_1799(new class_1743(100), 1));
        Launcher.breakBlock(player, new class_2338(0, 0, 0));

        assertEquals(2, Launcher.count(world, class_2246.field_10431));
        assertTrue(world.method_8320(new class_2338(0, 3, 0)).method_27852(class_2246.field_10431));
        assertEquals(1, player.method_6047().method_7919());
    }
}
