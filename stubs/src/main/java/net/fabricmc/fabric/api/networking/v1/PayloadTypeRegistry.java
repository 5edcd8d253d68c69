// Stand-in for the host (Fabric API): the client-to-server payload types and their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    /** Host: the registered play client-to-server types by id. */
    Map<class_8710.class_9154<?>, class_8710.class_9155<class_9129, ?>> PLAY_C2S = new HashMap<>();

    static PayloadTypeRegistry<class_9129> playC2S() {
        return new PayloadTypeRegistry<>() {
            @Override
            public <T extends class_8710> class_8710.class_9155<class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
                class_8710.class_9155<class_9129, T> type = new class_8710.class_9155<>(id, codec);
                PLAY_C2S.put(id, type);
                return type;
            }
        };
    }

    <T extends class_8710> class_8710.class_9155<B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);
}
