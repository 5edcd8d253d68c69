// Stand-in for the host (Minecraft): the client's end of a connection to the server.
package net.minecraft;

public class class_634 {
    /** Host: the server's end of this connection. */
    public final class_3244 serverEnd;

    public class_634(class_3244 serverEnd) {
        this.serverEnd = serverEnd;
    }
}
