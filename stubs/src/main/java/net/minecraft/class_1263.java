// Stand-in for the host (Minecraft): an inventory over a fixed list of slots.
package net.minecraft;

import java.util.List;

public interface class_1263 {
    /** Host: the slots, one stack each. */
    List<class_1799> stacks();

    default int method_5439() {
        return stacks().size();
    }

    default class_1799 method_5438(int slot) {
        return stacks().get(slot);
    }

    default void method_5447(int slot, class_1799 stack) {
        stacks().set(slot, stack);
    }

    default boolean method_5442() {
        return stacks().stream().allMatch(class_1799::method_7960);
    }

    /** Nothing is saved here, so there is nothing to mark. */
    default void method_5431() {
    }
}
