// Stand-in for Fabric API's event of a command that the client sends to the server.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    public static final Event<Command> COMMAND = new Event<>();

    public interface Command {
        void onSendCommandMessage(String command);
    }
}
