// Stand-in for the host (Minecraft): a chest's block entity with 27 slots. Its own NBT methods
// write and read nothing (the stand-in keeps no saves), so mixins can add their data there.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2595 extends class_2586 implements class_1263 {
    private final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(27, class_1799.field_8037));

    public class_2595(class_2338 pos) {
        super(pos);
    }

    @Override
    public List<class_1799> stacks() {
        return stacks;
    }

    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }
}
