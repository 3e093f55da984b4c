// Stand-in for Fabric API's packet sender, which the mod takes and does not use.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
