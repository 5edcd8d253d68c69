// Stand-in for the host (Minecraft): a loaded chunk and its block entities.
package net.minecraft;

import java.util.Map;

public class class_2818 {
    private final Map<class_2338, class_2586> blockEntities;

    public class_2818(Map<class_2338, class_2586> blockEntities) {
        this.blockEntities = blockEntities;
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }
}
