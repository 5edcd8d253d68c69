// Stand-in for the host (Minecraft): a block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    /** Positions here are never mutable. */
    public class_2338 method_10062() {
        return this;
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10095() {
        return method_10069(0, 0, -1);
    }

    public class_2338 method_10072() {
        return method_10069(0, 0, 1);
    }

    public class_2338 method_10078() {
        return method_10069(1, 0, 0);
    }

    public class_2338 method_10067() {
        return method_10069(-1, 0, 0);
    }

    /** Every position of the box, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        // Builds new positions, where Minecraft reuses one mutable position; from above to on an
        // axis yields none here, unlike Minecraft, which orders bounds.
        List<class_2338> positions = new ArrayList<>();
        for (int z = from.method_10260; z <= to.method_10260; z++) {
            for (int y = from.method_10264; y <= to.method_10264; y++) {
                for (int x = from.method_10263; x <= to.method_10263; x++) {
                    positions.add(new class_2338(x, y, z));
                }
            }
        }
        return positions;
    }
}
