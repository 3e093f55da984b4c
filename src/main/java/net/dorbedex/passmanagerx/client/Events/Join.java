/*
 * Automatically sends a login command when a connection becomes ready. It looks up the stored
 * record for the server's field_3761 through JSONHandler.getServerObjectOfIpOrNull. If the record
 * is enabled and its password is non-empty, it sends "login <password>" and tells the player in
 * chat.
 */
package net.dorbedex.passmanagerx.client.Events;

import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.dorbedex.passmanagerx.client.JSONHandler;
import net.dorbedex.passmanagerx.client.PServer;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_7472;

@Environment(EnvType.CLIENT)
public class Join implements ClientPlayConnectionEvents.Join {

    @Override
    public void onPlayReady(class_634 handler, PacketSender sender, class_310 client) {
        class_642 serverInfo = client.method_1558();
        if (serverInfo != null) {
            String ip = serverInfo.field_3761;
            PServer pServer = null;
            try {
                pServer = JSONHandler.getServerObjectOfIpOrNull(ip);
            } catch (IOException e) {
                // A read failure is only printed to standard output, and the join continues
                // without a login attempt or a chat message.
                System.out.println("failed While getting server object on server join event. Error: " + e);
                return;
            }
            if (pServer != null) {
                String password = pServer.getPassword();
                boolean enabled = pServer.isEnabled();
                // equalsIgnoreCase("") matches only the empty string, so an entry that is disabled
                // or has no password is skipped.
                if (enabled && !password.equalsIgnoreCase("")) {
                    // Send the stored password as a /login command
                    handler.method_48296().method_10743(new class_7472("login " + password));
                    client.field_1724.method_43496(class_2561.method_43470("Automatically logged you into the server.").method_27692(class_124.field_1060).method_27692(class_124.field_1056));
                }
            }
        }
    }
}
