// Stand-in for the host (Fabric API): a screen's buttons.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class Screens {
    public static List<class_4185> getButtons(class_437 screen) {
        return screen.buttons;
    }
}
