package com.drabevel.features.tools;

import com.drabevel.DrabeVel;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * While a player holds the vein-mine key, breaking a block with a class_1810 item also breaks the
 * connected blocks of that same block; the original break always goes ahead.
 */
public final class VeinMineFeature {
    /**
     * Players holding the key. Cleared on disconnect, since a new connection starts released.
     */
    private static final Set<UUID> HOLDING = ConcurrentHashMap.newKeySet();
    private static final int VEIN_LIMIT = 64;

    private VeinMineFeature() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(VeinMineTogglePayload.ID, VeinMineTogglePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(VeinMineTogglePayload.ID, (payload, context) -> context.server().execute(() -> {
            if (payload.pressed()) {
                HOLDING.add(context.player().method_5667());
            } else {
                HOLDING.remove(context.player().method_5667());
            }
        }));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> HOLDING.remove(handler.field_14140.method_5667()));

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(world instanceof class_3218 serverWorld) || !HOLDING.contains(player.method_5667())
                    || !(player.method_6047().method_7909() instanceof class_1810)) {
                return true;
            }
            class_2338 root = pos.method_10062();
            for (class_2338 blockPos : TreeFellingFeature.findConnectedLogs(serverWorld, root, state.method_26204(), VEIN_LIMIT)) {
                // The root is left to the original break; each extra block costs one damage.
                if (!blockPos.equals(root) && serverWorld.method_8651(blockPos, true, player)) {
                    class_1799 tool = player.method_6047();
                    if (tool.method_7909() instanceof class_1810 && tool.method_7963()) {
                        tool.method_7970(1, player, class_1304.field_6173);
                    }
                }
            }
            return true;
        });

        DrabeVel.LOGGER.info("[Torch & Timber] Vein mining registered.");
    }
}
