// Stand-in for the host (Minecraft): a player on the server.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, UUID uuid) {
        super(world, uuid);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public void method_14228(int level) {
        field_7520 = level;
    }

    public void method_14252(int points) {
        field_7510 = (float) points / method_7349();
    }
}
