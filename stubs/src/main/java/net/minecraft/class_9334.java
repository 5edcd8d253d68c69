// Stand-in for the host (Minecraft): the component types the mod checks.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<Object> field_50075 = new class_9331<>() { };
}
