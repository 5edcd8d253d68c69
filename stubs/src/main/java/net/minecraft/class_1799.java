// Stand-in for the host (Minecraft): an item stack with count and damage.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return item == null ? 64 : item.maxCount;
    }

    public boolean method_7963() {
        return item != null && item.maxDamage > 0;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }

    /** Damages the stack; it breaks (count 0) when its durability is used up. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (method_7963() && (damage += amount) >= item.maxDamage) {
            count = 0;
        }
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public class_9323 method_57353() {
        return type -> type == class_9334.field_50075 && item != null && item.food;
    }

    /** Same item and same components; damage is the only component a stand-in stack carries. */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.item == right.item && left.damage == right.damage;
    }
}
