// Stand-in for the host (Minecraft): a tag key, equal only to itself.
package net.minecraft;

public final class class_6862<T> {
}
