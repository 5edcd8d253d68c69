// Stand-in for the host (Minecraft): a screen handler with its slots and cursor stack.
package net.minecraft;

public class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    public final int field_7763;
    private class_1799 cursor = class_1799.field_8037;

    public class_1703(int syncId) {
        field_7763 = syncId;
    }

    /** Host: adds slots over the inventory's indexes from (inclusive) to (exclusive). */
    public class_1703 slots(class_1263 inventory, int from, int to) {
        for (int index = from; index < to; index++) {
            field_7761.add(new class_1735(inventory, index));
        }
        return this;
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public void method_34254(class_1799 stack) {
        cursor = stack;
    }
}
