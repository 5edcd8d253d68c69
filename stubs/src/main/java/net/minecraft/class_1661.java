// Stand-in for the host (Minecraft): a player's inventory, 36 main slots (0-8 the hotbar), 4 armour
// and 1 offhand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    private final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(41, class_1799.field_8037));

    @Override
    public List<class_1799> stacks() {
        return stacks;
    }

    /** Merges into matching main stacks, then fills empty main slots; the rest stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            class_1799 held = stacks.get(slot);
            if (!held.method_7960() && class_1799.method_31577(held, stack)) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                held.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (stacks.get(slot).method_7960()) {
                stacks.set(slot, stack.method_7972());
                stack.method_7934(stack.method_7947());
            }
        }
        return stack.method_7960();
    }
}
