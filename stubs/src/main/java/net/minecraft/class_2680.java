// Stand-in for the host (Minecraft): a block state.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    /** Only air can be replaced by placing a block here. */
    public boolean method_45474() {
        return block == class_2246.field_10124;
    }

    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return block.solid;
    }

    /** No block here has placement rules. */
    public boolean method_26184(class_4538 world, class_2338 pos) {
        return true;
    }
}
