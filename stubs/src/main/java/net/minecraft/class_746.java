// Stand-in for the host (Minecraft): the player on the client.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746() {
        super(null, UUID.randomUUID());
    }
}
