// Stand-in for the host (Minecraft): an entity with a world, position, velocity and a
// touching-water flag.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1937 world;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    /** Host: whether the entity is in water. */
    public boolean field_5957;

    protected class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_5799() {
        return field_5957;
    }

    public class_243 method_18798() {
        return velocity;
    }

    /** Adds speed times the movement input to the velocity. */
    public void method_5724(float speed, class_243 movementInput) {
        velocity = new class_243(velocity.field_1352 + movementInput.field_1352 * speed,
                velocity.field_1351 + movementInput.field_1351 * speed,
                velocity.field_1350 + movementInput.field_1350 * speed);
    }
}
