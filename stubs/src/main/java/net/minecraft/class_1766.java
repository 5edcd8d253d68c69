// Stand-in for the host (Minecraft): a mining tool, the parent of axes and pickaxes.
package net.minecraft;

public class class_1766 extends class_1792 {
    public class_1766(int maxDamage) {
        super(1, maxDamage, false);
    }
}
