// Stand-in for the host (Minecraft): the blocks that the mod, the tests and the launcher use.
package net.minecraft;

import java.util.List;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false, List.of());
    public static final class_2248 field_10340 = new class_2248(true, List.of());
    public static final class_2248 field_10212 = new class_2248(true, List.of());
    public static final class_2248 field_10431 = new class_2248(true, List.of(class_3481.field_15475));
    public static final class_2248 field_10511 = new class_2248(true, List.of(class_3481.field_15475));
    public static final class_2248 field_10503 = new class_2248(true, List.of(class_3481.field_15503));
    public static final class_2248 field_10034 = new class_2248(false, List.of());
}
