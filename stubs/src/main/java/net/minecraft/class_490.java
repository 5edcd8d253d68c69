// Stand-in for the host (Minecraft): the player's inventory screen.
package net.minecraft;

public class class_490 extends class_437 {
}
