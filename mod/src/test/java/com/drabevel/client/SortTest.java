/*
 * Checks the sort key and the chest-screen button through a connected client, with
 * AutoSortFeature.sortStacks giving the expected order. setUp boots with default settings,
 * connects a new player, fills indexes 9 to 35 with mix and puts one stone at index 0, outside the
 * sorted range. assertSame on class_1799 instances checks that the sort moves the existing stacks
 * instead of building new ones.
 */
package com.drabevel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabevel.TestHost;
import com.drabevel.config.DrabeVelConfig;
import com.drabevel.features.inventory.AutoSortFeature;

import host.Launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_437;
import net.minecraft.class_476;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SortTest {
    /**
     * Two distinct class_1792 objects, so stacks of one never group with stacks of the other.
     */
    private final class_1792 stone = new class_1792(64, 0, false);
    private final class_1792 dirt = new class_1792(64, 0, false);
    private final class_310 client = class_310.method_1551();
    private DrabeVelConfig config;
    private class_1661 inventory;

    @BeforeEach
    void setUp() throws Exception {
        config = TestHost.boot();
        client.connect(Launcher.SERVER, TestHost.player(new class_3218()));
        inventory = client.field_1724.method_31548();
        // Dirt at 9, 12 … 33 and stone at 11, 14 … 35, with counts 1 to 9.
        mix(inventory, 9);
        inventory.method_5447(0, new class_1799(stone, 1));
    }

    @Test
    void theSortKeySortsTheMainInventoryThroughSlotClicks() {
        // The expected order is taken before the press, and after it index 0 must still hold the
        // same instance.
        List<class_1799> expected = AutoSortFeature.sortStacks(inventory.stacks().subList(9, 36));
        class_1799 hotbar = inventory.method_5438(0);
        TestHost.press(DrabeVelClient.SORT_KEY);

        for (int i = 0; i < 27; i++) {
            assertSame(expected.get(i), inventory.method_5438(9 + i));
        }
        assertSame(hotbar, inventory.method_5438(0));
    }

    @Test
    void theSortKeyMovesNothingWithAStackOnTheCursorOrWhenDisabled() {
        List<class_1799> before = new ArrayList<>(inventory.stacks());
        // A dirt stack set through method_34254 must make the press change nothing. It is cleared
        // with field_8037 before the second press, so only autoSortEnabled being false blocks that
        // press.
        client.field_1724.field_7512.method_34254(new class_1799(dirt, 1));
        TestHost.press(DrabeVelClient.SORT_KEY);
        assertEquals(before, inventory.stacks());

        client.field_1724.field_7512.method_34254(class_1799.field_8037);
        config.inventory.autoSortEnabled = false;
        TestHost.press(DrabeVelClient.SORT_KEY);
        assertEquals(before, inventory.stacks());
    }

    @Test
    void theChestScreenButtonSortsTheChestOnly() {
        List<class_1799> chestStacks = new ArrayList<>(Collections.nCopies(27, class_1799.field_8037));
        // A class_1263 backed directly by chestStacks, so the sort's writes land in that list and
        // can be compared.
        class_1263 chest = () -> chestStacks;
        mix(chest, 0);
        List<class_1799> expected = AutoSortFeature.sortStacks(chestStacks);
        List<class_1799> chestBefore = new ArrayList<>(chestStacks);
        List<class_1799> player = new ArrayList<>(inventory.stacks());
        // Chest indexes 0 to 26 come first, then player indexes 9 to 35, then 0 to 8; only the
        // chest part may change.
        client.field_1724.field_7512 = new class_1703(1).slots(chest, 0, 27).slots(inventory, 9, 36).slots(inventory, 0, 9);

        // With autoSortChests false the button leaves the chest as it was. Once it is true, the
        // same button sorts the chest and leaves the player's slots unchanged.
        config.inventory.autoSortChests = false;
        client.method_1507(new class_476());
        client.field_1755.buttons.get(0).method_25306();
        assertEquals(chestBefore, chestStacks);

        config.inventory.autoSortChests = true;
        client.field_1755.buttons.get(0).method_25306();
        assertEquals(expected, chestStacks);
        assertEquals(player, inventory.stacks());

        // A plain class_437 screen must carry no buttons.
        client.method_1507(new class_437());
        assertTrue(client.field_1755.buttons.isEmpty());
    }

    /**
     * Expected order: 20 stone before 5 stone, the stone group before dirt, and field_8037 last,
     * whatever the input order.
     */
    @Test
    void sortStacksGroupsByItemFullerFirstAndEmptyLast() {
        class_1799 fewStone = new class_1799(stone, 5);
        class_1799 dirtStack = new class_1799(dirt, 10);
        class_1799 manyStone = new class_1799(stone, 20);
        List<class_1799> sorted = AutoSortFeature.sortStacks(List.of(fewStone, class_1799.field_8037, dirtStack, manyStone));

        assertSame(manyStone, sorted.get(0));
        assertSame(fewStone, sorted.get(1));
        assertSame(dirtStack, sorted.get(2));
        assertSame(class_1799.field_8037, sorted.get(3));
    }

    /** Dirt, an empty slot and stone in turn, in growing counts, from the first index on. */
    private void mix(class_1263 inventory, int first) {
        // Writes 18 of the 27 indexes from first; the middle index of each triple is not written.
        for (int i = 0; i < 9; i++) {
            inventory.method_5447(first + 3 * i, new class_1799(dirt, i + 1));
            inventory.method_5447(first + 3 * i + 2, new class_1799(stone, i + 1));
        }
    }
}
