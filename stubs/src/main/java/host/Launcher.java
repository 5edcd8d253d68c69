// Stand-in for the host (Fabric Loader and the game): starts the mod as the loader does, offers the
// game's calls that drive it, and plays one short scene.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static boolean booted;

    private Launcher() {
    }

    /** Once: creates and calls every main entrypoint of fabric.mod.json, then every client one. */
    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        JsonObject entrypoints = MixinAgent.readModJson().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A player's break: PlayerBlockBreakEvents.BEFORE, then, if allowed, the world's break. */
    public static boolean breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), world.method_8321(pos))
                && world.method_8651(pos, true, player);
    }

    /** One server tick of a world: its time advances, then END_WORLD_TICK. */
    public static void tickWorld(class_3218 world) {
        world.time++;
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }

    /** A respawn: a new player of the same UUID, then AFTER_RESPAWN. */
    public static class_3222 respawn(class_3222 oldPlayer) {
        class_3222 newPlayer = new class_3222(oldPlayer.method_51469(), oldPlayer.method_5667());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, false);
        return newPlayer;
    }

    public static void tickClient() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    public static void main(String[] args) throws Exception {
        boot();
        class_3218 world = new class_3218();
        for (int y = 0; y < 5; y++) {
            world.method_8652(new class_2338(0, y, 0), class_2246.field_10431.method_9564(), 3);
        }
        for (class_2338 pos : class_2338.method_10097(new class_2338(-1, 3, -1), new class_2338(1, 5, 1))) {
            if (world.method_8320(pos).method_45474()) {
                world.method_8652(pos, class_2246.field_10503.method_9564(), 2);
            }
        }
        class_3222 player = new class_3222(world, UUID.randomUUID());
        player.method_31548().method_5447(0, new class_1799(new class_1743(250), 1));
        System.out.println("An oak of " + count(world, class_2246.field_10431) + " logs and " + count(world, class_2246.field_10503)
                + " leaves; the player breaks its lowest log with an axe.");
        breakBlock(player, new class_2338(0, 0, 0));
        System.out.println("Left: " + count(world, class_2246.field_10431) + " logs, " + count(world, class_2246.field_10503)
                + " leaves; the axe took " + player.method_6047().method_7919() + " damage.");
        class_310.method_1551().connect(SERVER, player);
        tickClient();
        System.out.println("One client tick ran.");
    }

    /** How many of the block stand within 2 blocks of x = z = 0, from y = 0 to 6. */
    public static int count(class_3218 world, class_2248 block) {
        int count = 0;
        for (class_2338 pos : class_2338.method_10097(new class_2338(-2, 0, -2), new class_2338(2, 6, 2))) {
            count += world.method_8320(pos).method_27852(block) ? 1 : 0;
        }
        return count;
    }
}
