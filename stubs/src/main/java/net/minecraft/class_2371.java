// Stand-in for the host (Minecraft): a list of fixed use, here the slots of a screen handler.
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {
}
