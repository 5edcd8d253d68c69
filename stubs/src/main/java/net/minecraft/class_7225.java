// Stand-in for the host (Minecraft): registry lookups, handed through NBT calls.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
