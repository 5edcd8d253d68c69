// Stand-in for the host (Minecraft): a view of blocks.
package net.minecraft;

public interface class_1922 {
}
