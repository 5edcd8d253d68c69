// Stand-in for the host (Minecraft): a world's boolean game rules, false until set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<Boolean> field_19389 = new class_4313<>();
    private final Map<class_4313<?>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<?> key) {
        return values.getOrDefault(key, false);
    }

    /** Host: sets a rule. */
    public void set(class_4313<?> key, boolean value) {
        values.put(key, value);
    }

    public static final class class_4313<T> {
    }
}
