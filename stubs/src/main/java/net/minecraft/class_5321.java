// Stand-in for the host (Minecraft): a registry key, equal only to itself.
package net.minecraft;

public final class class_5321<T> {
}
