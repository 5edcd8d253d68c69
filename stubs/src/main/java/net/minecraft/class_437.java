// Stand-in for the host (Minecraft): a screen.
package net.minecraft;

public class class_437 {
}
