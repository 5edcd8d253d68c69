/*
 * Runs vein mining from the client key to the server break. hold sets VEIN_MINE_KEY and ticks the
 * client so that the toggle payload goes out. setUp lays five field_10212 blocks from x -2 to 2
 * with a field_10340 block above the -2 end, and gives a class_1810 item.
 */
package com.drabevel.features.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabevel.TestHost;
import com.drabevel.client.DrabeVelClient;

import host.Launcher;

import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VeinMineTest {
    private final class_3218 world = new class_3218();
    private final class_310 client = class_310.method_1551();
    private class_3222 player;

    /** A vein of five iron ores along x with a stone on top, held pickaxe, connected client. */
    @BeforeEach
    void setUp() throws Exception {
        TestHost.boot();
        player = TestHost.player(world);
        for (int x = -2; x <= 2; x++) {
            TestHost.set(world, new class_2338(x, 0, 0), class_2246.field_10212);
        }
        TestHost.set(world, new class_2338(-2, 1, 0), class_2246.field_10340);
        TestHost.give(player, 0, new class_1799(new class_1810(100), 1));
        // The key state is static, so it is released before connecting, so that a state left by an
        // earlier test is not sent.
        DrabeVelClient.VEIN_MINE_KEY.setKeyDown(false);
        client.connect(Launcher.SERVER, player);
    }

    @Test
    void holdingTheKeyBreaksTheWholeVeinWithAPickaxe() {
        // findConnectedLogs is given the ore's own block, so all five ores go and the stone above
        // stays. method_7919 reads 4, one per extra block, since the break that was clicked costs
        // nothing here.
        hold(true);
        Launcher.breakBlock(player, new class_2338(-2, 0, 0));

        assertEquals(0, Launcher.count(world, class_2246.field_10212));
        assertTrue(world.method_8320(new class_2338(-2, 1, 0)).method_27852(class_2246.field_10340));
        assertEquals(4, player.method_6047().method_7919());
    }

    @Test
    void afterReleaseOrWithAnotherToolOnlyTheBlockBreaks() {
        // After the release the player leaves HOLDING, so only the block at -2 breaks and 4
        // remain.
        hold(true);
        hold(false);
        Launcher.breakBlock(player, new class_2338(-2, 0, 0));
        assertEquals(4, Launcher.count(world, class_2246.field_10212));

        // With a class_1743 in slot 0 the class_1810 check fails, so only -1 breaks and 3 remain.
        hold(true);
        TestHost.give(player, 0, new class_1799(new class_1743(100), 1));
        Launcher.breakBlock(player, new class_2338(-1, 0, 0));
        assertEquals(3, Launcher.count(world, class_2246.field_10212));
    }

    @Test
    void aDisconnectForgetsTheKeyAndTheNextConnectionSendsItAgain() {
        // The disconnect event removes the player from HOLDING though the client key is still
        // down, so the break at -2 is a single one.
        hold(true);
        client.disconnect();
        Launcher.breakBlock(player, new class_2338(-2, 0, 0));
        assertEquals(4, Launcher.count(world, class_2246.field_10212));

        // After reconnecting, one client tick sends the held key again, and the break at -1 clears
        // the remaining four.
        client.connect(Launcher.SERVER, player);
        Launcher.tickClient();
        Launcher.breakBlock(player, new class_2338(-1, 0, 0));
        assertEquals(0, Launcher.count(world, class_2246.field_10212));
    }

    private void hold(boolean down) {
        DrabeVelClient.VEIN_MINE_KEY.setKeyDown(down);
        Launcher.tickClient();
    }
}
