// Stand-in for the host (Minecraft): drops a stack into the world, where the host can read it.
package net.minecraft;

public final class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        world.dropped.add(stack.method_7972());
        stack.method_7934(stack.method_7947());
    }
}
