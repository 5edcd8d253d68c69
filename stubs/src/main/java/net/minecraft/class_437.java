// Stand-in for the host (Minecraft): a screen and its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    /** Host: the screen's buttons. */
    public final List<class_4185> buttons = new ArrayList<>();
}
