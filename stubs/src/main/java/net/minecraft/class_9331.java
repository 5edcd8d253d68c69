// Stand-in for the host (Minecraft): a component type.
package net.minecraft;

public interface class_9331<T> {
}
