// Stand-in for the host (Minecraft): a mining tool kind that the mod tells apart with instanceof.
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(int maxDamage) {
        super(maxDamage);
    }
}
