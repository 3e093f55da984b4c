// Stand-in for Fabric Loader's common entrypoint, called by the loader stand-in.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
