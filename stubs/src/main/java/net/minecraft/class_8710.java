// Stand-in for the host (Minecraft): a custom network payload, its id and its registered type.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {
    }

    record class_9155<B, T extends class_8710>(class_9154<T> id, class_9139<? super B, T> codec) {
    }
}
