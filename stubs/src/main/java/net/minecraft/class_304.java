// Stand-in for the host (Minecraft): a key binding that the host presses and releases.
package net.minecraft;

public class class_304 {
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Host: the key goes down (one more press to handle) or up. */
    public void setKeyDown(boolean down) {
        if (down && !pressed) {
            timesPressed++;
        }
        pressed = down;
    }
}
