package com.drabevel.features.inventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class AutoSortFeature {
    private AutoSortFeature() {
    }

    /**
     * Returns a new list of the same instances: non-empty stacks first, grouped by item raw id, the
     * fuller stack first within an item, empty stacks last.
     */
    public static List<class_1799> sortStacks(List<class_1799> stacks) {
        List<class_1799> sorted = new ArrayList<>(stacks);
        sorted.sort(Comparator.comparing(class_1799::method_7960)
                .thenComparingInt((class_1799 stack) -> class_1792.method_7880(stack.method_7909()))
                .thenComparing(Comparator.comparingInt(class_1799::method_7947).reversed()));
        return sorted;
    }
}
