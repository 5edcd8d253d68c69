/*
 * Lets a client ask the server to refill items from containers around the player, with every check
 * and item move done on the server. A request payload is handed to the server thread, must pass
 * two player state checks and a per-player cooldown, and then restockFromNearby scans a cube of
 * block positions for block entities that are inventories. Each slot of each such inventory goes
 * either to the tool swap or to the matching top-up, and both inventories are marked changed
 * afterwards. The cooldown map is keyed by player UUID and cleared on disconnect.
 */
package com.drabevel.features.inventory;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

public final class RestockFeature {
    private static final Map<UUID, Long> LAST_REQUEST_TICK = new ConcurrentHashMap<>();
    /**
     * Minimum gap in world time ticks between accepted requests.
     */
    private static final long REQUEST_COOLDOWN_TICKS = 10L;

    private RestockFeature() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(RestockRequestPayload.ID, RestockRequestPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(RestockRequestPayload.ID, (payload, context) -> {
            // A payload whose flag is false is dropped before any work is queued.
            if (!payload.request()) return;

            // The work is queued on the server thread because it reads and changes world and
            // inventory state.
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (!player.method_5805() || player.method_7325()) return;

                long now = player.method_51469().method_8510();
                Long last = LAST_REQUEST_TICK.get(player.method_5667());
                // With a last request at tick 100, one at tick 105 is ignored and one at tick 110
                // is accepted; ignored requests do not move the stored tick.
                if (last != null && now - last < REQUEST_COOLDOWN_TICKS) return;
                LAST_REQUEST_TICK.put(player.method_5667(), now);

                restockFromNearby(player);
            });
        });

        // Removing the entry keeps the map from growing with players who have left.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> LAST_REQUEST_TICK.remove(handler.field_14140.method_5667()));

        DrabeVel.LOGGER.info("[Torch & Timber] Server-authoritative nearby restocking registered.");
    }

    /**
     * Does nothing for a non-server player, a non-server world, or when the restock option is off.
     */
    public static void restockFromNearby(class_1657 player) {
        DrabeVelConfig config = DrabeVel.getConfig();
        if (!(player instanceof class_3222 serverPlayer) || !(player.method_37908() instanceof class_3218 world))
            return;
        if (config == null || config.inventory == null || !config.inventory.restockFromNearby)
            return;

        class_2338 playerPos = player.method_24515();
        // Clamped to 1 to 20; radius 5 scans an 11 by 11 by 11 cube of 1331 positions, and radius
        // 20 scans 68921.
        int radius = Math.max(1, Math.min(20, config.inventory.restockRadius));
        class_1661 playerInventory = player.method_31548();

        for (class_2338 pos : class_2338.method_10097(
                playerPos.method_10069(-radius, -radius, -radius),
                playerPos.method_10069(radius, radius, radius)
        )) {
            // Positions that fail this world check are skipped before any block entity lookup.
            if (!world.method_22340(pos)) continue;

            class_2586 blockEntity = world.method_8321(pos);

            // Every inventory found is processed in scan order, so several containers can feed the
            // same player in one request.
            if (blockEntity instanceof class_1263 source) {
                restockFromInventory(serverPlayer, playerInventory, source);
            }
        }
    }

    /**
     * Damageable source stacks only ever go to the tool swap, never to the top-up; the change
     * marks run once after all slots.
     */
    private static void restockFromInventory(class_3222 player, class_1661 playerInventory, class_1263 source) {
        for (int sourceSlot = 0; sourceSlot < source.method_5439(); sourceSlot++) {
            class_1799 sourceStack = source.method_5438(sourceSlot);
            if (sourceStack.method_7960()) continue;

            if (sourceStack.method_7963()) {
                replaceWithLessDamagedTool(player, playerInventory, source, sourceSlot, sourceStack);
                continue;
            }

            // Only stacks carrying the component read with class_9334.field_50075 are topped up;
            // others are left alone.
            if (sourceStack.method_57353().method_57832(class_9334.field_50075)) {
                topUpMatchingFood(playerInventory, source, sourceSlot, sourceStack);
            }
        }

        source.method_5431();
        playerInventory.method_5431();
    }

    /**
     * Fills the first player stack that matches the source by item and components and has room,
     * then returns, so one source slot feeds at most one player slot per call. Example: a player
     * stack of 60 with max 64 and a source of 10 moves 4, leaving 6.
     */
    private static void topUpMatchingFood(class_1661 playerInventory, class_1263 source, int sourceSlot, class_1799 sourceStack) {
        for (int playerSlot = 0; playerSlot < playerInventory.method_5439(); playerSlot++) {
            class_1799 playerStack = playerInventory.method_5438(playerSlot);
            if (playerStack.method_7960()
                    || playerStack.method_7963()
                    || !playerStack.method_57353().method_57832(class_9334.field_50075)
                    || !class_1799.method_31577(playerStack, sourceStack)) continue;

            int room = playerStack.method_7914() - playerStack.method_7947();
            if (room <= 0) continue;

            int moved = Math.min(room, sourceStack.method_7947());
            playerStack.method_7933(moved);
            sourceStack.method_7934(moved);
            // An emptied source slot is set to the shared empty stack rather than left holding a
            // zero count.
            if (sourceStack.method_7960()) {
                source.method_5447(sourceSlot, class_1799.field_8037);
            }
            return;
        }
    }

    /**
     * Puts the container's tool into the player's slot when it has less damage than a single tool
     * of the same item there, and moves the worn tool into the container slot. Example: damage 50
     * in the container against 200 held swaps them, while equal damage does not.
     */
    private static void replaceWithLessDamagedTool(class_3222 player, class_1661 playerInventory, class_1263 source, int sourceSlot, class_1799 sourceStack) {
        // Only single, unstacked tools are swapped.
        if (sourceStack.method_7947() != 1) return;

        for (int playerSlot = 0; playerSlot < playerInventory.method_5439(); playerSlot++) {
            class_1799 playerStack = playerInventory.method_5438(playerSlot);
            if (playerStack.method_7960()
                    || !playerStack.method_7963()
                    || playerStack.method_7947() != 1
                    || playerStack.method_7909() != sourceStack.method_7909()) continue;

            if (sourceStack.method_7919() < playerStack.method_7919()) {
                // Compare the stacks with damage reset so only tools that are
                // otherwise identical (name, enchantments, other components) get swapped.
                class_1799 playerComparison = playerStack.method_7972();
                class_1799 sourceComparison = sourceStack.method_7972();
                playerComparison.method_7974(0);
                sourceComparison.method_7974(0);
                if (class_1799.method_31577(playerComparison, sourceComparison)) {
                    // The worn copy is taken before the player slot is overwritten; returning
                    // after the first swap replaces at most one player tool for each source slot.
                    class_1799 wornTool = playerStack.method_7972();
                    playerInventory.method_5447(playerSlot, sourceStack.method_7972());
                    source.method_5447(sourceSlot, wornTool);
                    return;
                }
            }
        }
    }
}
