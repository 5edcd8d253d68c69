/*
 * Moves a player's whole inventory into up to four new chests placed nearby, each set to expire
 * after a configured number of ticks, and later scatters the contents of expired chests on the
 * ground. storeInventory counts the slots needed, finds placeable positions, places the chests,
 * fills them and records the expiry both on each chest through DeathChestExpiryAccess and in the
 * static EXPIRY map. A chunk-load hook refills EXPIRY from loaded chests, and a world-tick hook
 * checks it every 20 ticks. EXPIRY is shared by all worlds and keyed by dimension and position.
 */
package com.drabevel.features.death;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public final class DeathChestFeature {
    /**
     * Expiry tick per placed chest; an entry stays until it is checked after coming due, and can
     * be rebuilt on chunk load because the chest carries the same tick.
     */
    private static final Map<ChestKey, Long> EXPIRY = new HashMap<>();
    private static final int CHEST_SLOTS = 27;
    /**
     * With 27 slots per chest, at most 108 slot-sized stacks can be stored; anything larger makes
     * storeInventory return false.
     */
    private static final int MAX_DEATH_CHESTS = 4;

    private DeathChestFeature() {
    }

    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            // A chest that loads with an expiry is put back into EXPIRY, so timing resumes after
            // the in-memory map starts empty in a fresh process.
            for (class_2586 blockEntity : chunk.method_12214().values()) {
                if (blockEntity instanceof class_2595 && blockEntity instanceof DeathChestExpiryAccess access
                        && access.torchtimber$hasExpiry()) {
                    EXPIRY.put(new ChestKey(world.method_27983(), blockEntity.method_11016().method_10062()),
                            access.torchtimber$getExpiryTick());
                }
            }
        });
        ServerTickEvents.END_WORLD_TICK.register(DeathChestFeature::expireOldChests);
        DrabeVel.LOGGER.info("[Torch & Timber] Persistent timed death chests registered.");
    }

    public static boolean isEnabled() {
        DrabeVelConfig config = DrabeVel.getConfig();
        return config != null && config.death != null && config.death.deathChestEnabled;
    }

    public static int getDuration() {
        DrabeVelConfig config = DrabeVel.getConfig();
        if (config == null || config.death == null) {
            return 6_000;
        }
        // Clamped to 600 through 100000: a configured 50 becomes 600, and 6000 is used when no
        // config is loaded.
        return Math.max(600, Math.min(100_000, config.death.deathChestDuration));
    }

    /**
     * Returns false, before any item leaves the inventory, when the feature is off, the inventory
     * is empty, it needs more than four chests or no room is found.
     */
    public static boolean storeInventory(class_3222 player) {
        if (!isEnabled() || !(player.method_37908() instanceof class_3218 world)) {
            return false;
        }

        class_1661 playerInventory = player.method_31548();
        int requiredSlots = 0;
        for (int slot = 0; slot < playerInventory.method_5439(); slot++) {
            class_1799 stack = playerInventory.method_5438(slot);
            if (!stack.method_7960()) {
                int maxCount = Math.max(1, stack.method_7914());
                // Slots the stack needs at its max size, rounded up: 100 items with a max of 64
                // need 2; a max of 0 is treated as 1.
                requiredSlots += Math.max(1, (stack.method_7947() + maxCount - 1) / maxCount);
            }
        }

        if (requiredSlots == 0) {
            return false;
        }

        // Rounded up, so 30 needed slots give 2 chests and 27 give 1.
        int chestCount = (requiredSlots + CHEST_SLOTS - 1) / CHEST_SLOTS;
        if (chestCount > MAX_DEATH_CHESTS) {
            return false;
        }

        // null means fewer than chestCount valid spots were found within 5 blocks.
        List<class_2338> positions = findChestPositions(world, player.method_24515(), chestCount);
        if (positions == null) {
            return false;
        }

        class_2680 chestState = class_2246.field_10034.method_9564();
        List<class_2595> chests = new ArrayList<>();
        for (class_2338 pos : positions) {
            // If any placement fails, chests placed so far that are still empty are removed and
            // nothing is moved.
            if (!world.method_8652(pos, chestState, 3)) {
                rollbackEmptyChests(world, positions);
                return false;
            }
            class_2586 entity = world.method_8321(pos);
            if (!(entity instanceof class_2595 chest) || !(entity instanceof DeathChestExpiryAccess)) {
                rollbackEmptyChests(world, positions);
                return false;
            }
            chests.add(chest);
        }

        int chestIndex = 0;
        int chestSlot = 0;
        for (int slot = 0; slot < playerInventory.method_5439(); slot++) {
            class_1799 stack = playerInventory.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }

            // The copy is split into pieces no larger than the max count, one per chest slot, and
            // the player's slot is cleared only after all of it is placed.
            class_1799 remaining = stack.method_7972();
            while (!remaining.method_7960()) {
                // Moves on to the next chest when the current one is full.
                while (chestIndex < chests.size() && chestSlot >= chests.get(chestIndex).method_5439()) {
                    chestIndex++;
                    chestSlot = 0;
                }
                if (chestIndex >= chests.size()) {
                    DrabeVel.LOGGER.error("[Torch & Timber] Death chest capacity changed during inventory transfer.");
                    return false;
                }

                int amount = Math.min(remaining.method_7947(), remaining.method_7914());
                chests.get(chestIndex).method_5447(chestSlot++, remaining.method_46651(amount));
                remaining.method_7934(amount);
            }
            playerInventory.method_5447(slot, class_1799.field_8037);
        }

        // All chests from one call share the same expiry tick.
        long expiryTick = world.method_8510() + getDuration();
        for (int i = 0; i < chests.size(); i++) {
            class_2595 chest = chests.get(i);
            ((DeathChestExpiryAccess) chest).torchtimber$setExpiryTick(expiryTick);
            chest.method_5431();
            class_2338 pos = positions.get(i);
            world.method_8413(pos, chestState, chestState, 3);
            // Recorded under this world's dimension so that only that world's tick hook acts on
            // it.
            EXPIRY.put(new ChestKey(world.method_27983(), pos.method_10062()), expiryTick);
        }
        playerInventory.method_5431();
        return true;
    }

    /**
     * Searches squares of radius 0 to 5 around origin, trying heights 0, +1 and -1 in each column,
     * and returns exactly count positions or null. Inner squares are visited again at larger
     * radii, and the contains check skips spots already chosen. A spot qualifies when its block
     * passes method_45474, the block below passes method_26206 on its upward face, a chest state
     * accepts the spot, and no chest or chosen spot touches it sideways.
     */
    private static List<class_2338> findChestPositions(class_3218 world, class_2338 origin, int count) {
        List<class_2338> positions = new ArrayList<>();
        for (int radius = 0; radius <= 5 && positions.size() < count; radius++) {
            for (int dx = -radius; dx <= radius && positions.size() < count; dx++) {
                for (int dz = -radius; dz <= radius && positions.size() < count; dz++) {
                    for (int dy : new int[] {0, 1, -1}) {
                        if (positions.size() >= count) {
                            break;
                        }
                        class_2338 candidate = origin.method_10069(dx, dy, dz).method_10062();
                        if (positions.contains(candidate)
                                || !world.method_8320(candidate).method_45474()
                                || !world.method_8320(candidate.method_10074()).method_26206(world, candidate.method_10074(), class_2350.field_11036)
                                || !class_2246.field_10034.method_9564().method_26184(world, candidate)
                                || hasAdjacentChest(world, candidate)
                                || isAdjacentToChosenChest(positions, candidate)) {
                            continue;
                        }
                        positions.add(candidate);
                    }
                }
            }
        }
        return positions.size() == count ? positions : null;
    }

    private static boolean hasAdjacentChest(class_3218 world, class_2338 pos) {
        return world.method_8320(pos.method_10095()).method_27852(class_2246.field_10034)
                || world.method_8320(pos.method_10072()).method_27852(class_2246.field_10034)
                || world.method_8320(pos.method_10078()).method_27852(class_2246.field_10034)
                || world.method_8320(pos.method_10067()).method_27852(class_2246.field_10034);
    }

    /**
     * Only same-level Manhattan distance 1 counts: (0,64,0) and (1,64,0) touch, while (1,64,1)
     * does not, so chosen chests never share a side.
     */
    private static boolean isAdjacentToChosenChest(List<class_2338> chosen, class_2338 candidate) {
        for (class_2338 other : chosen) {
            if (other.method_10264() != candidate.method_10264()) {
                continue;
            }
            int manhattanDistance = Math.abs(other.method_10263() - candidate.method_10263())
                    + Math.abs(other.method_10260() - candidate.method_10260());
            if (manhattanDistance == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only positions that hold an empty chest are set to air; positions not yet placed fail the
     * block check and are skipped.
     */
    private static void rollbackEmptyChests(class_3218 world, List<class_2338> positions) {
        for (class_2338 pos : positions) {
            if (!world.method_8320(pos).method_27852(class_2246.field_10034)) {
                continue;
            }
            class_2586 entity = world.method_8321(pos);
            if (entity instanceof class_2595 chest && chest.method_5442()) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    private static void expireOldChests(class_3218 world) {
        // Runs only when method_8510 is a multiple of 20, so a chest due at tick 12005 is handled
        // at 12020.
        if (world.method_8510() % 20L != 0L || EXPIRY.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<ChestKey, Long>> iterator = EXPIRY.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ChestKey, Long> entry = iterator.next();
            ChestKey key = entry.getKey();
            // Entries for other dimensions, not yet due, or at positions failing method_22340 stay
            // for a later check.
            if (!key.dimension().equals(world.method_27983()) || world.method_8510() < entry.getValue() || !world.method_22340(key.pos())) {
                continue;
            }
            if (world.method_8320(key.pos()).method_27852(class_2246.field_10034)) {
                class_2586 entity = world.method_8321(key.pos());
                // The chest's own expiry must equal the map's value, so a chest at that spot with
                // a different expiry keeps its items; the map entry is removed either way.
                if (entity instanceof class_2595 chest && entity instanceof DeathChestExpiryAccess access
                        && access.torchtimber$hasExpiry() && access.torchtimber$getExpiryTick() == entry.getValue()) {
                    scatterAndClearChest(world, key.pos(), chest);
                    world.method_8652(key.pos(), class_2246.field_10124.method_9564(), 3);
                }
            }
            iterator.remove();
        }
    }

    /**
     * Each stack is dropped at the block's center after its slot is cleared, so the chest is empty
     * before the caller replaces the block with air.
     */
    private static void scatterAndClearChest(class_3218 world, class_2338 pos, class_2595 chest) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        for (int slot = 0; slot < chest.method_5439(); slot++) {
            class_1799 stored = chest.method_5438(slot);
            if (stored.method_7960()) {
                continue;
            }
            class_1799 toDrop = stored.method_7972();
            chest.method_5447(slot, class_1799.field_8037);
            class_1264.method_5449(world, x, y, z, toDrop);
        }
        chest.method_5431();
    }

    /**
     * Value equality on dimension and position lets a chunk-load entry replace the one recorded at
     * placement.
     */
    private record ChestKey(class_5321<class_1937> dimension, class_2338 pos) {
    }
}
