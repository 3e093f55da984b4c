// Stand-in for Fabric Loader's side marker; the stand-in game is a client and strips nothing.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
