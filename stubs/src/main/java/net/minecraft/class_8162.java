// Stand-in for the host (Minecraft): an item kind that the mod tells apart with instanceof.
package net.minecraft;

public class class_8162 extends class_1792 {
    public class_8162(int maxDamage) {
        super(1, maxDamage, false);
    }
}
