/*
 * Client entry point: makes sure the config file exists, then registers handlers for commands the
 * player sends and for joining a server.
 */
package net.dorbedex.passmanagerx.client;

import java.io.File;
import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.dorbedex.passmanagerx.client.Events.CommandHandler;
import net.dorbedex.passmanagerx.client.Events.Join;

@Environment(EnvType.CLIENT)
public class PassmanagerxClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Called on mod initialization
		makeOurConfigs();


		//Command handler event for sent commands
		CommandHandler commandHandler = new CommandHandler();
		// The handler receives each command the client sends.
		ClientSendMessageEvents.COMMAND.register(commandHandler);

		//Handler for joining a server
		Join join = new Join();
		// The join handler runs when a play connection is established.
		ClientPlayConnectionEvents.JOIN.register(join);
	}

	/**
	 * Creates an empty PassManagerX.json when none exists. JSONHandler also calls this when a read
	 * finds no file. If creation fails, the error is rethrown unchecked.
	 */
	public static void makeOurConfigs()  {
		File configDir = new File(FabricLoader.getInstance().getConfigDir().toUri());
		File config = new File(configDir, "PassManagerX.json");

		if (!config.exists()) {
			try {
				config.createNewFile();
				System.out.println("Created the config for PassManagerX");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

		}

	}
}
