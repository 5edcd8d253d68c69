// Stand-in for the host (Minecraft): a player with inventory, screen handler, experience and the
// chat messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** The player's own handler: 0-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar. */
    public final class_1703 field_7498;
    public class_1703 field_7512;
    public int field_7520;
    public float field_7510;
    public int field_7495;
    /** Host: whether the player is a spectator, and the chat messages it was sent. */
    public boolean spectator;
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, UUID uuid) {
        super(world, uuid);
        List<class_1799> crafting = new ArrayList<>(Collections.nCopies(5, class_1799.field_8037));
        field_7498 = new class_1703(0).slots(() -> crafting, 0, 5).slots(inventory, 36, 40)
                .slots(inventory, 9, 36).slots(inventory, 0, 9);
        field_7512 = field_7498;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** The selected hotbar slot is always the first one here. */
    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public int method_7349() {
        if (field_7520 >= 30) {
            return 112 + (field_7520 - 30) * 9;
        }
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    /** Adds experience points, levelling up as the progress passes each level. */
    public void method_7255(int experience) {
        field_7510 += (float) experience / method_7349();
        field_7495 = Math.max(0, field_7495 + experience);
        while (field_7510 >= 1.0F) {
            field_7510 = (field_7510 - 1.0F) * method_7349();
            field_7520++;
            field_7510 /= method_7349();
        }
    }

    /** Drops the whole inventory unless keepInventory is on. */
    @Override
    protected void method_16078() {
        if (method_37908().method_8450().method_8355(class_1928.field_19389)) {
            return;
        }
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), inventory.method_5438(slot));
                inventory.method_5447(slot, class_1799.field_8037);
            }
        }
    }
}
