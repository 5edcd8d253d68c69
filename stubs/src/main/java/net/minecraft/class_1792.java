// Stand-in for the host (Minecraft): an item with its stack size, durability and food flag.
package net.minecraft;

public class class_1792 {
    private static int nextRawId = 1;
    private final int rawId = nextRawId++;
    final int maxCount;
    final int maxDamage;
    final boolean food;

    /** Host: damageable items (maxDamage above 0) stack to 1. */
    public class_1792(int maxCount, int maxDamage, boolean food) {
        this.maxCount = maxDamage > 0 ? 1 : maxCount;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    public static int method_7880(class_1792 item) {
        return item == null ? 0 : item.rawId;
    }
}
