// Stand-in for Fabric Loader's FabricLoader: only the config folder, "config" in the game folder,
// which is the system property gameDir (the working directory by default); made when missing.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of(System.getProperty("gameDir", "."), "config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
