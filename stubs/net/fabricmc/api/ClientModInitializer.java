// Stand-in for Fabric Loader's client entrypoint, called by the loader stand-in.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
