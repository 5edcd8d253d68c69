// Stand-in for the host (Minecraft): the server. The stand-in host runs on one thread, so a task
// handed to the server thread runs at once.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) {
        task.run();
    }
}
