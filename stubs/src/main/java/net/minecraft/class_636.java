// Stand-in for the host (Minecraft): the client's slot clicks. Only SWAP is known here: the slot's
// stack trades places with hotbar slot `button`.
package net.minecraft;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 handler = player.field_7512;
        if (syncId != handler.field_7763 || actionType != class_1713.field_7791) {
            return;
        }
        class_1735 slot = handler.field_7761.get(slotId);
        class_1661 inventory = player.method_31548();
        class_1799 hotbarStack = inventory.method_5438(button);
        inventory.method_5447(button, slot.method_7677());
        slot.method_7673(hotbarStack);
    }
}
