// Stand-in for the host (Minecraft): a chest's screen.
package net.minecraft;

public class class_476 extends class_437 {
}
