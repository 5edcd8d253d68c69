/*
 * Carries a player's experience and kept items across death and respawn through three maps keyed
 * by player UUID. captureDeathState records the total before death, finishDeath turns it into a
 * scaled amount held in XP_TO_RESTORE, and handleInventoryDrop stores slot-indexed copies of kept
 * stacks in SAVED_INVENTORIES. restoreInventoryAfterRespawn, hooked to the after-respawn event,
 * removes and applies both. Every pending entry is taken out with remove when it is used, so it is
 * applied at most once. finishDeath finds a value only if captureDeathState ran first for the same
 * player.
 */
package com.drabevel.features.death;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1786;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8162;
import net.minecraft.class_9362;

public final class DeathRecoveryFeature {
    /**
     * Slot index to stack copy for each player, written by handleInventoryDrop and drained on
     * respawn; a later death with a non-empty stash replaces a map that was not yet restored.
     */
    private static final Map<UUID, Map<Integer, class_1799>> SAVED_INVENTORIES = new ConcurrentHashMap<>();
    /**
     * Point total captured at death, waiting for finishDeath to scale it.
     */
    private static final Map<UUID, Integer> XP_BEFORE_DEATH = new ConcurrentHashMap<>();
    /**
     * Scaled amount waiting for the respawned player.
     */
    private static final Map<UUID, Integer> XP_TO_RESTORE = new ConcurrentHashMap<>();
    /**
     * Upper bound on both the captured and the recovered totals, so the int results stay bounded.
     */
    private static final int MAX_RECOVERABLE_XP = 10_000_000;

    private DeathRecoveryFeature() {
    }

    public static void register() {
        // Only the new player object is used; the old player and the alive flag are ignored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> restoreInventoryAfterRespawn(newPlayer));
        DrabeVel.LOGGER.info("[Torch & Timber] Death recovery registered.");
    }

    /**
     * With a null config or death section it returns before anything, so not even a stale captured
     * total is cleared.
     */
    public static void captureDeathState(class_3222 player) {
        DrabeVelConfig config = DrabeVel.getConfig();
        if (config == null || config.death == null) return;

        if (config.death.deathLocationWaypoint) {
            // The coordinates come from a block position, so the message shows whole numbers.
            class_2338 pos = player.method_24515();
            player.method_7353(class_2561.method_43470(
                    "§e[Torch & Timber] §fYou died at §a"
                            + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + "§f!"
            ), false);
        }

        UUID id = player.method_5667();
        // Drops any total left from an earlier death, so that when recovery is now off,
        // finishDeath finds nothing.
        XP_BEFORE_DEATH.remove(id);

        if (shouldRecoverXp(player)) {
            XP_BEFORE_DEATH.put(id, getCurrentExperiencePoints(player));
        }
    }

    /**
     * True only when the config, its death section and the xpRecovery flag are all set and the
     * game rule read from the world is off; finishDeath checks again, so a change between the two
     * calls cancels recovery.
     */
    public static boolean shouldRecoverXp(class_3222 player) {
        DrabeVelConfig config = DrabeVel.getConfig();
        return config != null
                && config.death != null
                && config.death.xpRecovery
                && !player.method_37908().method_8450().method_8355(class_1928.field_19389);
    }

    public static void finishDeath(class_3222 player) {
        // Removing first uses up the captured value even when the check below then returns early.
        Integer heldXp = XP_BEFORE_DEATH.remove(player.method_5667());
        if (heldXp == null || !shouldRecoverXp(player)) return;

        DrabeVelConfig config = DrabeVel.getConfig();
        // A missing config gives 0.5, NaN or infinity becomes 0.5, and a value such as 1.7 is
        // clamped to 1.0.
        float percent = config != null && config.death != null ? config.death.xpRecoveryPercent : 0.50f;
        if (!Float.isFinite(percent)) {
            percent = 0.50f;
        }
        percent = Math.max(0.0f, Math.min(1.0f, percent));

        // Example: 2920 points at 0.5 gives round(1460.0) = 1460; the outer clamp keeps the result
        // in 0 to MAX_RECOVERABLE_XP.
        int recovered = Math.max(
                0,
                Math.min(
                        MAX_RECOVERABLE_XP,
                        Math.round(heldXp * percent)
                )
        );

        // The same three values are zeroed again on the respawned player before the grant, so the
        // stored amount is added from zero.
        player.method_14252(0);
        player.method_14228(0);
        player.field_7495 = 0;
        XP_TO_RESTORE.put(player.method_5667(), recovered);
    }

    /**
     * Turns level and progress into a point total with three quadratic pieces split after levels
     * 16 and 31. Example: level 10 gives 100 + 60 = 160, level 20 gives 1000 - 810 + 360 = 550,
     * and level 40 gives 7200 - 6500 + 2220 = 2920.
     */
    private static int getCurrentExperiencePoints(class_3222 player) {
        // Clamping to 0 to 100000 rules out negative levels and keeps the squared terms well
        // inside double range.
        int level = Math.max(0, Math.min(100_000, player.field_7520));

        double base;
        if (level <= 16) {
            base = (double) level * level + 6.0 * level;
        } else if (level <= 31) {
            base = 2.5 * level * level - 40.5 * level + 360.0;
        } else {
            base = 4.5 * level * level - 162.5 * level + 2220.0;
        }

        // Non-finite progress counts as zero; otherwise it is clamped to 0 to 1 and scaled by
        // method_7349's value. If that value were 29, progress 0.5 would round 14.5 to 15 and give
        // 175 at level 10.
        double progress = Float.isFinite(player.field_7510)
                ? Math.max(0.0, Math.min(1.0, player.field_7510))
                : 0.0;
        double total = base + Math.round(progress * Math.max(0, player.method_7349()));
        return (int) Math.max(0L, Math.min(MAX_RECOVERABLE_XP, Math.round(total)));
    }

    /**
     * Stashes the items kept by the configured keep-inventory mode, or hands the
     * inventory to the death chest when no mode is set.
     * Returns true when the normal death drop should be skipped.
     */
    public static boolean handleInventoryDrop(class_3222 player) {
        DrabeVelConfig config = DrabeVel.getConfig();
        if (config == null || config.death == null) return false;

        // A null mode counts as "none"; any string other than none, full, tools or armor keeps
        // nothing, so no stack is saved and false is returned.
        String mode = config.death.keepInventoryMode == null
                ? "none"
                : config.death.keepInventoryMode;

        // With no keep mode and the chest enabled, the chest's result decides whether the normal
        // drop is skipped.
        if ("none".equals(mode) && DeathChestFeature.isEnabled()) {
            return DeathChestFeature.storeInventory(player);
        }

        if ("none".equals(mode)) {
            return false;
        }

        class_1661 inv = player.method_31548();
        // Insertion order follows ascending slot index, and restore applies entries in that order.
        Map<Integer, class_1799> saved = new LinkedHashMap<>();

        // Single pass: stash whatever this mode keeps, then clear every
        // slot we just stashed so the death cascade can't drop a duplicate.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;

            boolean keep = "full".equals(mode)
                    || ("tools".equals(mode) && isToolOrWeapon(stack))
                    || ("armor".equals(mode) && stack.method_7909() instanceof class_1738);

            if (!keep) continue;

            // A copy is stored and the slot emptied, so the saved stack is separate from what the
            // death drop reads.
            saved.put(i, stack.method_7972());
            inv.method_5447(i, class_1799.field_8037);
        }

        // An empty result stores nothing and leaves any earlier map that was not yet restored in
        // place.
        if (!saved.isEmpty()) {
            SAVED_INVENTORIES.put(player.method_5667(), saved);
        }
        // In tools and armor modes the stacks not kept stay in their slots for the normal drop
        // that follows.
        inv.method_5431();

        // Only a full keep-inventory death skips the death-cascade drop.
        return "full".equals(mode);
    }

    /**
     * True when the item is an instance of any of the twelve listed item types; tools mode keeps
     * only those.
     */
    private static boolean isToolOrWeapon(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1766
                || item instanceof class_1829
                || item instanceof class_1743
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835
                || item instanceof class_1787
                || item instanceof class_1820
                || item instanceof class_1819
                || item instanceof class_1786
                || item instanceof class_8162
                || item instanceof class_9362;
    }

    /**
     * Restores saved items and recovered experience to the respawning player.
     */
    public static void restoreInventoryAfterRespawn(class_3222 player) {
        // Removing the map means a second respawn event restores nothing more.
        Map<Integer, class_1799> saved = SAVED_INVENTORIES.remove(player.method_5667());
        if (saved != null && !saved.isEmpty()) {
            class_1661 inventory = player.method_31548();
            for (Map.Entry<Integer, class_1799> entry : saved.entrySet()) {
                // Each stack is copied again, so the stored map is never placed into the inventory
                // directly.
                class_1799 stack = entry.getValue().method_7972();
                int slot = entry.getKey();

                // The original slot is reused only when it is in range and empty; otherwise normal
                // insertion is used, and any count it could not place is dropped into the world at
                // the player's coordinates.
                if (slot >= 0 && slot < inventory.method_5439() && inventory.method_5438(slot).method_7960()) {
                    inventory.method_5447(slot, stack);
                } else {
                    inventory.method_7394(stack);

                    if (!stack.method_7960()) {
                        class_1264.method_5449(player.method_37908(), player.method_23317(), player.method_23318(),
                                player.method_23321(), stack);
                    }
                }
            }
            inventory.method_5431();
        }

        // Experience is restored apart from items; a stored 0 still zeroes the player's
        // experience.
        Integer recoveredXp = XP_TO_RESTORE.remove(player.method_5667());
        if (recoveredXp != null) {
            player.method_14252(0);
            player.method_14228(0);
            player.field_7495 = 0;
            player.method_7255(recoveredXp);
        }
    }

    /**
     * True only for the exact string "full"; a null config, section or mode gives false.
     */
    public static boolean shouldKeepInventory() {
        DrabeVelConfig config = DrabeVel.getConfig();
        return config != null && config.death != null && "full".equals(config.death.keepInventoryMode);
    }
}
