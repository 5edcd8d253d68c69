// Stand-in for the host (Minecraft): a server world.
package net.minecraft;

public class class_3218 extends class_1937 {
}
