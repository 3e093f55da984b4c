/*
 * Remembers a password typed in an outgoing register command and lets the player save it later
 * with a client-side /save command. onSendCommandMessage checks each sent command and, when it
 * looks like a valid registration, puts the password into the passwords map under the current
 * server's field_3761 and shows a masked prompt. saveCommandHandler later reads that entry for the
 * same key, writes it through JSONHandler.AddOrModifyPassword and removes it from the map. So a
 * register command must be seen on a server before /save can succeed there.
 */
package net.dorbedex.passmanagerx.client.Events;

import com.mojang.brigadier.context.CommandContext;

import java.io.IOException;
import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.dorbedex.passmanagerx.client.JSONHandler;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class CommandHandler implements ClientSendMessageEvents.Command {

    // Passwords seen in /register commands, keyed by server address, waiting for /save
    HashMap<String, String> passwords = new HashMap<>();

    /**
     * The command is registered per instance, so /save only finds passwords recorded by this same
     * instance's onSendCommandMessage.
     */
    public CommandHandler(){
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("save").executes((context) -> {
            saveCommandHandler(context);
            return 0;
        })));
    }

    @Override
    public void onSendCommandMessage(String command) {
        String[] args = command.split(" ");
        class_310 client = class_310.method_1551();
        class_642 server = client.method_1558();

        // With no server value there is no key to store under, so the command is ignored.
        if(server == null) return;

        String ip = server.field_3761;

        // Accepts a command whose first word is register in any case and whose password is longer
        // than 4 characters, given alone or followed by an identical confirmation. For example,
        // "register abcde abcde" passes, "register abcd abcd" fails on length, and "register abcde
        // abcdf" fails because the words differ.
        if(args[0].equalsIgnoreCase("register") && (args.length > 1) && ((args.length == 2) || (args[1].equals(args[2]))) && (args[1].length() > 4)){
            String password = args[1];
            // A later register on the same server replaces any password still waiting for /save.
            passwords.put(ip, password);

            String safePassword = safePasswordMaker(password);

            client.field_1724.method_43496(class_2561.method_43470("Would you like to save " + safePassword + " as the password for this server? If yes, you can do so by using /save. ").method_27692(class_124.field_1077).method_27692(class_124.field_1056));
            client.field_1724.method_5783(class_3417.field_14791, 1, 1);
        }
    }

    // Masks every character except the last three
    public static String safePasswordMaker(String pass){
        StringBuilder sb = new StringBuilder();

        // Callers here only pass passwords longer than 4 characters, so censor is at least 2. For
        // example, "hunter22" has length 8, giving 5 stars plus "r22", which yields "*****r22".
        int censor = pass.length() - 3;

        for(int i = 0; i < censor; i++){
            sb.append("*");
        }
        sb.append(pass.substring(censor));
        return sb.toString();
    }

    public void saveCommandHandler(CommandContext<FabricClientCommandSource> context) {
        class_310 minecraftClient = class_310.method_1551();
        class_642 serverInfo = minecraftClient.method_1558();

        if (serverInfo == null) {
            minecraftClient.field_1724.method_43496(class_2561.method_43470("You can't use this command right now, as you are not connected to a server at the moment").method_27692(class_124.field_1061).method_27692(class_124.field_1056));
            return;
        }

        String ip = serverInfo.field_3761;

        if(!passwords.containsKey(ip)) {
            minecraftClient.field_1724.method_43496(class_2561.method_43470("You don't have an available password to save for this server").method_27692(class_124.field_1058).method_27692(class_124.field_1056));
            minecraftClient.field_1724.method_5783(class_3417.field_15008, 1, 1);
            return;
        }

        String password = passwords.get(ip);
        String safePassword = safePasswordMaker(password);

        boolean added;
        try {
            // The returned flag picks the message below: true reports a new save, false reports a
            // changed password.
            added = JSONHandler.AddOrModifyPassword(ip, password, true);
        } catch (IOException e) {
            // The map entry is left in place on failure, so /save can be tried again.
            System.out.println("Something went wrong while trying to add/modify a password to the data file: " + e);
            minecraftClient.field_1724.method_43496(class_2561.method_43470("Something went wrong while saving the password for this server").method_27692(class_124.field_1061).method_27692(class_124.field_1056));
            return;
        }

        if(added){
            minecraftClient.field_1724.method_43496(class_2561.method_43470("Successfully saved " + safePassword + " as the password for this server").method_27692(class_124.field_1060).method_27692(class_124.field_1056));
        } else {
            minecraftClient.field_1724.method_43496(class_2561.method_43470("Successfully changed the password for this server to " + safePassword).method_27692(class_124.field_1060).method_27692(class_124.field_1056));
        }

        // The entry is removed only after a successful write, so a second /save reports that
        // nothing is waiting.
        passwords.remove(ip);
        minecraftClient.field_1724.method_5783(class_3417.field_15119, 1, 1);
    }
}
