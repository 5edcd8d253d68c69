// Stand-in for the host (Minecraft): directions.
package net.minecraft;

public enum class_2350 {
    field_11036
}
