/*
 * Reorders a run of slots into the order that AutoSortFeature.sortStacks returns, using only slot
 * clicks sent through field_1761. It records each slot's stack by identity and maps every sorted
 * stack back to the slot it came from. It then runs a selection sort in which each swap is three
 * hotbar-swap clicks. Nothing is clicked until every sorted stack has been matched to an original
 * slot.
 */
package com.drabevel.client;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;
import com.drabevel.features.inventory.AutoSortFeature;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_476;
import net.minecraft.class_490;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class SortButtonSupport {
    private SortButtonSupport() {
    }

    /**
     * A chest screen sorts only its container slots, and null or the player inventory screen sorts
     * slots 9 to 35; any other screen does nothing. Returns without clicking if the config
     * disables sorting or the handler's method_34255 stack is not empty.
     */
    public static void sort(class_437 screen) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) {
            return;
        }

        DrabeVelConfig config = DrabeVel.getConfig();
        if (config == null || config.inventory == null || !config.inventory.autoSortEnabled) {
            return;
        }

        class_1703 handler = player.field_7512;
        if (!handler.method_34255().method_7960()) {
            return;
        }

        boolean chestScreen = screen instanceof class_476;
        int start;
        int end;

        if (chestScreen) {
            if (!config.inventory.autoSortChests) {
                return;
            }
            // The last 36 handler slots are taken as the player's, so a 63-slot handler gives
            // container slots 0 to 26.
            int containerSize = handler.field_7761.size() - 36;
            if (containerSize <= 0) {
                return;
            }
            start = 0;
            end = containerSize;
        } else {
            if (screen != null && !(screen instanceof class_490)) {
                return;
            }
            start = 9;
            end = 36;
            if (handler.field_7761.size() < end) {
                return;
            }
        }

        List<class_1799> before = new ArrayList<>(end - start);
        // Keyed by identity with a queue per key, so one stack instance found in several slots
        // yields one position per slot, handed out in slot order.
        Map<class_1799, Deque<Integer>> originalPositions = new IdentityHashMap<>();

        for (int slotId = start; slotId < end; slotId++) {
            class_1735 slot = handler.field_7761.get(slotId);
            class_1799 stack = slot.method_7677();
            before.add(stack);
            originalPositions.computeIfAbsent(stack, ignored -> new ArrayDeque<>()).add(slotId - start);
        }

        List<class_1799> sorted = AutoSortFeature.sortStacks(before);
        int[] wantedTokenAt = new int[sorted.size()];

        // wantedTokenAt[i] is the original relative slot whose stack should end at position i; any
        // returned stack that was not among the originals ends the sort before any click.
        for (int i = 0; i < sorted.size(); i++) {
            Deque<Integer> positions = originalPositions.get(sorted.get(i));
            if (positions == null || positions.isEmpty()) {
                return;
            }
            wantedTokenAt[i] = positions.removeFirst();
        }

        // currentTokenAt[p] names which original stack now sits at position p, and it is updated
        // after each swap so later searches see the moved stacks.
        int[] currentTokenAt = new int[before.size()];
        for (int i = 0; i < currentTokenAt.length; i++) {
            currentTokenAt[i] = i;
        }

        for (int target = 0; target < wantedTokenAt.length; target++) {
            int desiredToken = wantedTokenAt[target];
            int current = target;
            // Positions before target are already final, so the search starts at target. With
            // wanted tokens 2, 0, 1, target 0 swaps with position 2 to give 2, 1, 0, target 1
            // swaps with position 2 to give 2, 0, 1, and target 2 is already in place: two swaps,
            // six clicks.
            while (current < currentTokenAt.length && currentTokenAt[current] != desiredToken) {
                current++;
            }
            if (current == currentTokenAt.length || current == target) {
                continue;
            }

            int firstSlotId = start + target;
            int secondSlotId = start + current;
            int scratchHotbarButton = chooseScratchHotbarButton();
            if (scratchHotbarButton < 0) {
                return;
            }

            // Swap the two slots through a hotbar slot; the third click puts the hotbar item back.
            int syncId = handler.field_7763;
            // With stacks A and B and hotbar item H, the first click leaves H in the first slot
            // and A on the hotbar, the second puts A in the second slot and B on the hotbar, and
            // the third puts B in the first slot and H back.
            client.field_1761.method_2906(syncId, firstSlotId, scratchHotbarButton, class_1713.field_7791, player);
            client.field_1761.method_2906(syncId, secondSlotId, scratchHotbarButton, class_1713.field_7791, player);
            client.field_1761.method_2906(syncId, firstSlotId, scratchHotbarButton, class_1713.field_7791, player);

            int temp = currentTokenAt[target];
            currentTokenAt[target] = currentTokenAt[current];
            currentTokenAt[current] = temp;
        }
    }

    /**
     * Returns 0, so hotbar button 0 serves as the scratch slot for every swap.
     */
    private static int chooseScratchHotbarButton() {
        return 0;
    }
}
