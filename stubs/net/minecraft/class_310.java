// Stand-in for the game client, which the loader stand-in runs: a GUI-scaled window of 427x240,
// driven by one action a line of standard input (listed in the README); it prints what a player
// would see and what the client sends, and exits at the end of the input.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Scanner;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_310 implements Runnable {
    private static class_310 instance;
    private final Window window = new Window();
    public Player field_1724;
    private class_642 server;
    private class_634 handler;
    private CommandDispatcher<FabricClientCommandSource> dispatcher;
    private class_437 screen;
    private int mouseX = -1;
    private int mouseY = -1;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public class_642 method_1558() {
        return server;
    }

    /**
     * Here a null screen only clears the field and prints; the game's client also tells the old
     * screen it is removed, and with no world loaded it opens the title screen instead.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen != null) {
            // The height is always 240 here, where the game passes its window's scaled height.
            screen.init(this, window.method_4486(), 240);
        }
    }

    @Override
    public void run() {
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().trim();
            String action = line.split(" ")[0];
            String rest = line.substring(action.length()).trim();
            if (line.startsWith("/") && field_1724 != null) {
                command(line.substring(1));
            } else if (action.equals("join")) {
                join(rest.isEmpty() ? null : new class_642(rest));
            } else if (action.equals("leave")) {
                field_1724 = null;
                server = null;
                System.out.println("left the world");
            } else if (action.equals("edit")) {
                method_1507(new class_422(new class_642(rest)));
            } else if (action.equals("click") && screen != null) {
                String[] at = rest.split(" ");
                mouseX = Integer.parseInt(at[0]);
                mouseY = Integer.parseInt(at[1]);
                screen.click(mouseX, mouseY);
            } else if (action.equals("type") && screen != null && screen.focused instanceof class_342 field) {
                field.method_1852(rest);
            } else if (action.equals("escape") && screen != null) {
                screen.method_25419();
            } else if (action.equals("render") && screen != null) {
                screen.method_25394(new class_332(), mouseX, mouseY, 0);
            } else if (!line.isEmpty()) {
                System.out.println("can't do that now: " + line);
            }
        }
        System.exit(0);
    }

    /** Joins a server with that entry, or a singleplayer world when it is null. */
    private void join(class_642 entry) {
        server = entry;
        field_1724 = new Player();
        handler = new class_634();
        dispatcher = new CommandDispatcher<>();
        System.out.println("joined " + (entry == null ? "a singleplayer world" : entry.field_3761));
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, new class_7157()));
        ClientPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(handler, new PacketSender() { }, this));
    }

    /** A command typed in chat: a client command runs here, any other goes to the server. */
    private void command(String command) {
        if (dispatcher.execute(command, new FabricClientCommandSource() { })) {
            return;
        }
        handler.method_48296().method_10743(new class_7472(command));
        ClientSendMessageEvents.COMMAND.listeners.forEach(listener -> listener.onSendCommandMessage(command));
    }

    public static class Window {
        /**
         * Always 427 here; the game's window returns its current GUI-scaled width, which depends
         * on the window size and GUI scale.
         */
        public int method_4486() {
            return 427;
        }
    }

    public static class Player {
        public void method_43496(class_2561 message) {
            System.out.println("chat: " + message);
        }

        public void method_5783(String sound, float volume, float pitch) {
            System.out.println("sound: " + sound);
        }
    }
}
