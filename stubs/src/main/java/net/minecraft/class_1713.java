// Stand-in for the host (Minecraft): slot click kinds.
package net.minecraft;

public enum class_1713 {
    field_7791
}
