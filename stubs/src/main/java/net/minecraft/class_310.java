// Stand-in for the host (Minecraft): the client, its player, screen and connection.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_636 field_1761;
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** Opens a screen (null closes it); an opened screen is initialised with a 427 x 240 scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
        }
    }

    /** Host: joins the server as the given server player, with a fresh client player. */
    public void connect(MinecraftServer server, class_3222 player) {
        networkHandler = new class_634(new class_3244(server, player));
        field_1724 = new class_746();
        field_1761 = new class_636();
    }

    /** Host: leaves the server, which sees the disconnect. */
    public void disconnect() {
        class_3244 serverEnd = networkHandler.serverEnd;
        networkHandler = null;
        field_1724 = null;
        field_1761 = null;
        field_1755 = null;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(serverEnd, serverEnd.server);
    }
}
