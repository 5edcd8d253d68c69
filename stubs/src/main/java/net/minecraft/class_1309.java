// Stand-in for the host (Minecraft): a living entity's travel, death and death drops.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    private boolean dead;

    protected class_1309(class_1937 world, UUID uuid) {
        super(world, uuid);
    }

    public boolean method_5805() {
        return !dead;
    }

    /** Travel: the water acceleration comes first, then the one on land. */
    public void method_6091(class_243 movementInput) {
        if (this.method_5799()) {
            this.method_5724(0.02F, movementInput);
        } else {
            this.method_5724(0.1F, movementInput);
        }
    }

    public void method_6078(class_1282 damageSource) {
        dead = true;
        method_16077(damageSource);
    }

    protected void method_16077(class_1282 damageSource) {
        method_16078();
        method_23883(damageSource.method_5529());
    }

    protected void method_16078() {
    }

    /** Drops a player's experience (7 points a level, at most 100) unless keepInventory is on. */
    protected void method_23883(class_1297 attacker) {
        class_1937 world = method_37908();
        if (this instanceof class_1657 player && !world.method_8450().method_8355(class_1928.field_19389)) {
            world.droppedXp += Math.min(player.field_7520 * 7, 100);
        }
    }
}
