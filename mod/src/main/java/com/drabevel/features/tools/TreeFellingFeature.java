/*
 * Hooks the before-break player event so that, when felling is enabled in the config, the world is
 * a class_3218, the main-hand item is a class_1743 and the broken block matches tag
 * class_3481.field_15475, the code collects a group of connected blocks and passes each one to
 * method_8651. The connected same-block positions are collected breadth-first, then nearby blocks
 * tagged class_3481.field_15503. The static BREAKING set is shared between an outer handler call
 * and any handler calls for positions it is already processing. Those calls are let through
 * unchanged. Every path returns true, so the player's own break always goes ahead.
 */
package com.drabevel.features.tools;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class TreeFellingFeature {
    // Positions currently being broken by this feature, so the nested break events are ignored.
    private static final Set<class_2338> BREAKING = new LinkedHashSet<>();
    /**
     * Hard caps that bound both searches whatever the config holds.
     */
    private static final int HARD_LOG_LIMIT = 512;
    private static final int HARD_LEAF_LIMIT = 512;
    /**
     * A leaf at this distance is kept but not expanded; seed leaves touching a log count as 1, so
     * leaves up to 6 steps out are collected.
     */
    private static final int MAX_LEAF_DISTANCE = 6;

    private TreeFellingFeature() {
    }

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            DrabeVelConfig config = DrabeVel.getConfig();
            if (config == null || !config.tools.treeFelling) {
                return true;
            }
            // Any other world type gets only the normal break.
            if (!(world instanceof class_3218 serverWorld)) {
                return true;
            }

            class_2338 root = pos.method_10062();
            // A position already in BREAKING belongs to a felling in progress, so no second search
            // starts from it.
            if (BREAKING.contains(root)) {
                return true;
            }

            if (!(player.method_6047().method_7909() instanceof class_1743)) {
                return true;
            }

            if (!state.method_26164(class_3481.field_15475)) {
                return true;
            }

            // Clamps the configured limit into 1..512: a setting of 0 gives 1, 2000 gives 512.
            int logLimit = Math.max(1, Math.min(config.tools.treeFellingLimit, HARD_LOG_LIMIT));
            Set<class_2338> logs = findConnectedLogs(serverWorld, root, state.method_26204(), logLimit);
            // The leaf cap is eight per allowed log, at least 64 and at most 512: logLimit 4 gives
            // 64, 20 gives 160, 100 gives 512.
            Set<class_2338> leaves = findConnectedLeaves(serverWorld, logs, Math.min(HARD_LEAF_LIMIT, Math.max(64, logLimit * 8)));

            // Positions are marked before the first break so nested events can see them, and the
            // finally block unmarks them even if a break throws; otherwise they would stay ignored
            // by this handler.
            BREAKING.addAll(logs);
            BREAKING.addAll(leaves);
            try {
                for (class_2338 leafPos : leaves) {
                    // Each position is re-read before breaking and skipped if it no longer carries
                    // the leaf tag.
                    if (serverWorld.method_8320(leafPos).method_26164(class_3481.field_15503)) {
                        serverWorld.method_8651(leafPos, true, player);
                    }
                }

                for (class_2338 logPos : logs) {
                    // The root is left to the player's own break, which proceeds because the
                    // handler returns true.
                    if (logPos.equals(root)) {
                        continue;
                    }
                    if (serverWorld.method_8320(logPos).method_26164(class_3481.field_15475)) {
                        // Durability is charged once for each extra log that method_8651 reports
                        // as true, and only while the held item is still a class_1743 and
                        // method_7963 is true.
                        if (serverWorld.method_8651(logPos, true, player)) {
                            class_1799 currentTool = player.method_6047();
                            if (currentTool.method_7909() instanceof class_1743 && currentTool.method_7963()) {
                                currentTool.method_7970(1, player, class_1304.field_6173);
                            }
                        }
                    }
                }
            } finally {
                BREAKING.removeAll(logs);
                BREAKING.removeAll(leaves);
            }

            return true;
        });

        DrabeVel.LOGGER.info("[Torch & Timber] Tree felling registered.");
    }

    /**
     * Breadth-first search over the 26 surrounding positions, diagonals included, that hold
     * exactly rootBlock, so another block sharing the tag is not joined. The result is in
     * discovery order with the root first, and the search stops at limit positions, so limit 1
     * returns only the root.
     */
    static Set<class_2338> findConnectedLogs(class_3218 world, class_2338 origin, class_2248 rootBlock, int limit) {
        Set<class_2338> connected = new LinkedHashSet<>();
        ArrayDeque<class_2338> pending = new ArrayDeque<>();
        class_2338 root = origin.method_10062();
        connected.add(root);
        pending.addLast(root);

        while (!pending.isEmpty() && connected.size() < limit) {
            class_2338 current = pending.removeFirst();
            for (class_2338 candidateMutable : class_2338.method_10097(current.method_10069(-1, -1, -1), current.method_10069(1, 1, 1))) {
                class_2338 candidate = candidateMutable.method_10062();
                if (connected.size() >= limit) {
                    break;
                }
                if (connected.contains(candidate) || world.method_8320(candidate).method_26204() != rootBlock) {
                    continue;
                }
                connected.add(candidate);
                pending.addLast(candidate);
            }
        }

        return connected;
    }

    /**
     * Seeds every leaf-tagged position in the 3x3x3 cube around each log at distance 1, then
     * spreads breadth-first through leaf-tagged neighbours of any block type. Hitting limit
     * returns at once, even while seeding, so later logs may add nothing.
     */
    private static Set<class_2338> findConnectedLeaves(class_3218 world, Set<class_2338> logs, int limit) {
        Set<class_2338> leaves = new LinkedHashSet<>();
        ArrayDeque<LeafNode> pending = new ArrayDeque<>();

        for (class_2338 logPos : logs) {
            for (class_2338 candidateMutable : class_2338.method_10097(logPos.method_10069(-1, -1, -1), logPos.method_10069(1, 1, 1))) {
                class_2338 candidate = candidateMutable.method_10062();
                if (leaves.size() >= limit) {
                    return leaves;
                }
                // add returns false for a leaf already seeded from another log, so a leaf shared
                // by several logs is queued once.
                if (world.method_8320(candidate).method_26164(class_3481.field_15503) && leaves.add(candidate)) {
                    pending.addLast(new LeafNode(candidate, 1));
                }
            }
        }

        while (!pending.isEmpty() && leaves.size() < limit) {
            LeafNode node = pending.removeFirst();
            if (node.distance() >= MAX_LEAF_DISTANCE) {
                continue;
            }
            for (class_2338 candidateMutable : class_2338.method_10097(node.pos().method_10069(-1, -1, -1), node.pos().method_10069(1, 1, 1))) {
                class_2338 candidate = candidateMutable.method_10062();
                if (leaves.size() >= limit) {
                    break;
                }
                if (leaves.contains(candidate) || !world.method_8320(candidate).method_26164(class_3481.field_15503)) {
                    continue;
                }
                leaves.add(candidate);
                pending.addLast(new LeafNode(candidate, node.distance() + 1));
            }
        }

        return leaves;
    }

    /**
     * A leaf position paired with its breadth-first step count from the logs.
     */
    private record LeafNode(class_2338 pos, int distance) {
    }
}
