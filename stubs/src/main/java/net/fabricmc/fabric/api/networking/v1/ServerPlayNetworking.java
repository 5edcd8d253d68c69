// Stand-in for the host (Fabric API): the server's payload receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Host: whether a receiver takes this id. */
    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    /** Host: hands a payload that arrived on the connection to its receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3244 connection, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            // The handler runs at once on the caller's thread, with no hand-off to the server
            // thread as in Fabric.
            handler.receive(payload, new ConnectionContext(connection.server, connection.field_14140));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Only the server and the player are offered; Fabric's Context also gives a response sender.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }

    private record ConnectionContext(MinecraftServer server, class_3222 player) implements Context {
    }
}
