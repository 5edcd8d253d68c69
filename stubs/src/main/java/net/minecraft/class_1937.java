// Stand-in for the host (Minecraft): a world of block states (air where unset), the chests'
// block entities, game time and rules, and what was dropped in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_4538 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    /** Host: the block entities, as a chunk holds them. */
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_5321<class_1937> key = new class_5321<>();
    private final class_1928 gameRules = new class_1928();
    /** Host: the game time in ticks. */
    public long time;
    /** Host: the item stacks dropped in this world and the experience points dropped. */
    public final List<class_1799> dropped = new ArrayList<>();
    public int droppedXp;

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Sets a block; a chest gets its block entity, which goes with the block. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_8320(pos) == state) {
            return false;
        }
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_27852(class_2246.field_10034)) {
            blockEntities.put(pos, new class_2595(pos));
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Replaces the block with air; false when there was none. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        return !method_8320(pos).method_45474() && method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Nothing listens for block updates here. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public long method_8510() {
        return time;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    /** Every chunk of a stand-in world is loaded. */
    public boolean method_22340(class_2338 pos) {
        return true;
    }
}
