// Stand-in for the host (Fabric Loader): the config folder is run/config under the working folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of("run", "config");
    }

    Path getConfigDir();
}
