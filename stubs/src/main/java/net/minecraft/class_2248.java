// Stand-in for the host (Minecraft): a block with its tags; it has one state.
package net.minecraft;

import java.util.List;

public class class_2248 {
    final boolean solid;
    final List<class_6862<class_2248>> tags;
    private final class_2680 defaultState = new class_2680(this);

    /** Host: solid means a full top face that can carry another block. */
    public class_2248(boolean solid, List<class_6862<class_2248>> tags) {
        this.solid = solid;
        this.tags = tags;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }
}
