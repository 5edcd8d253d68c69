/*
 * Registers three client key bindings and a sort button, and turns their input into inventory
 * sorting or server messages. One end-of-tick handler drains the sort and restock presses and
 * tracks whether the vein-mine key is held, sending a VeinMineTogglePayload only when that state
 * changes. The last connection handler and the last sent key state are static fields carried
 * across ticks. A screen hook adds the button after a matching screen initializes, and both the
 * key and the button call SortButtonSupport.sort.
 */
package com.drabevel.client;

import com.drabevel.DrabeVel;
import com.drabevel.features.inventory.RestockRequestPayload;
import com.drabevel.features.tools.VeinMineTogglePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_476;
import net.minecraft.class_490;
import net.minecraft.class_634;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DrabeVelClient implements ClientModInitializer {
    public static class_304 SORT_KEY;
    public static class_304 RESTOCK_KEY;
    public static class_304 VEIN_MINE_KEY;

    /**
     * Compared by identity each tick to notice a new or dropped connection.
     */
    private static class_634 lastNetworkHandler;
    /**
     * The last vein-mine state actually sent; it advances only after a send, so a change made
     * while the channel cannot send goes out once it can.
     */
    private static boolean lastVeinKeyPressed;

    @Override
    public void onInitializeClient() {
        SORT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.drabevel.sort_inventory",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.drabevel"));
        RESTOCK_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.drabevel.restock",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.drabevel"));
        VEIN_MINE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.drabevel.vein_mine",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.drabevel"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, so every queued press is used up even when
            // the guard rejects it; passing null selects the player-inventory slot range in sort.
            while (SORT_KEY.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null && DrabeVel.getConfig() != null
                        && DrabeVel.getConfig().inventory.autoSortEnabled) {
                    SortButtonSupport.sort(null);
                }
            }

            while (RESTOCK_KEY.method_1436()) {
                // The request goes out only if the server accepts RestockRequestPayload; otherwise
                // the press is dropped.
                if (client.field_1724 != null && client.field_1755 == null && ClientPlayNetworking.canSend(RestockRequestPayload.ID)) {
                    ClientPlayNetworking.send(new RestockRequestPayload(true));
                }
            }

            // A new connection resets the server-side toggle state, so resend from scratch.
            class_634 networkHandler = client.method_1562();
            if (networkHandler != lastNetworkHandler) {
                lastNetworkHandler = networkHandler;
                // Resetting to false means a key already held on the new connection differs from
                // the stored state and is sent as true on this same tick.
                lastVeinKeyPressed = false;
            }

            boolean veinKeyPressed = client.field_1724 != null && client.field_1755 == null && VEIN_MINE_KEY.method_1434();
            // The send happens on change only, so holding the key for 40 ticks sends one true and,
            // on release, one false.
            if (networkHandler != null && ClientPlayNetworking.canSend(VeinMineTogglePayload.ID) && veinKeyPressed != lastVeinKeyPressed) {
                ClientPlayNetworking.send(new VeinMineTogglePayload(veinKeyPressed));
                lastVeinKeyPressed = veinKeyPressed;
            }
        });

        // The sort button, on the player's inventory and on chest screens only.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof class_490 || screen instanceof class_476) {
                // The button sits 60 right of and 80 above the scaled center and is 24 by 12; on a
                // 480 by 270 screen it lands at x 300, y 55.
                Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43471("button.drabevel.sort"), button -> SortButtonSupport.sort(screen))
                        .method_46434(scaledWidth / 2 + 60, scaledHeight / 2 - 80, 24, 12)
                        .method_46431());
            }
        });

        DrabeVel.LOGGER.info("[Torch & Timber] Client initialized.");
    }
}
