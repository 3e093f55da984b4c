// Stand-in for Fabric API's source of a client command, which the mod takes and does not use.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}
