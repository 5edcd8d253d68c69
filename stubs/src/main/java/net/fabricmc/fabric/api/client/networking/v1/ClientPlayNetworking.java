// Stand-in for the host (Fabric API): sends payloads over the client's connection, through the
// registered codec, to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().method_1562() != null && ServerPlayNetworking.hasReceiver(type);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection == null) {
            throw new IllegalStateException("Cannot send a payload while not connected");
        }
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.PLAY_C2S.get(payload.method_56479()).codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // The payload is encoded and decoded at once and handed to the server's receiver on this
        // thread; Fabric sends the bytes over the network connection.
        ServerPlayNetworking.receive(connection.serverEnd, codec.decode(buf));
    }
}
