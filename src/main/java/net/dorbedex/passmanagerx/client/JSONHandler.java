/*
 * Keeps per-server entries as a JSON array of PServer objects in PassManagerX.json in the Fabric
 * config directory, using Jackson. Every lookup calls getAllObjects, which parses the whole file
 * again, and every write serializes the full list and overwrites the file. Entries are matched by
 * IP, ignoring case. When no entry matches, lookups fall back to enabled true and a blank
 * password.
 */
package net.dorbedex.passmanagerx.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class JSONHandler {

    /**
     * A single shared Jackson mapper parses and serializes the server list.
     */
    static ObjectMapper ob = new ObjectMapper();

    public static List<PServer> getAllObjects() throws IOException {

        // Each method here rebuilds this same config File from the loader's config directory path.
        File configDir = new File(FabricLoader.getInstance().getConfigDir().toUri());
        File config = new File(configDir, "PassManagerX.json");

        // Check if the file exists
        if (config.exists()) {
            // Read the file content

            String content = new String(Files.readAllBytes(Path.of(config.getPath()))).trim();

            // Check if the content is empty
            if (content.isEmpty()) {
                // Because of the trim, whitespace-only content also lands here, so a freshly
                // created empty file gives an empty list instead of a parse error.
                return new ArrayList<>();  // File is empty, return an empty list
            }

            // If content is not empty, parse it as a list of servers
            return ob.readValue(config, new TypeReference<List<PServer>>() {});

        } else {

            // The file is created empty, so the next read takes the empty-content branch.
            PassmanagerxClient.makeOurConfigs();
            return new ArrayList<>();
        }

    }

    /**
     * Updates an existing entry first; only when none matches is a new entry appended with the
     * given enabled flag. Returns true only when an entry is appended; after an update it returns
     * false and the stored enabled flag is unchanged.
     */
    public static boolean AddOrModifyPassword (String ip, String password, boolean enabled) throws IOException {


        if (!modifyPasswordIfPossible(ip, password)) {

            PServer newServer = new PServer();

            newServer.setIp(ip);
            newServer.setPassword(password);
            newServer.setEnabled(enabled);

            File configDir = new File(FabricLoader.getInstance().getConfigDir().toUri());
            File config = new File(configDir, "PassManagerX.json");

            List<PServer> servers = getAllObjects();


            servers.add(newServer);
            String jsonArray = ob.writeValueAsString(servers);
            // FileWriter truncates the file, so the serialized list replaces its whole contents.
            BufferedWriter writer = new BufferedWriter(new FileWriter(config));
            writer.write(jsonArray);
            writer.close();

            return true;

        } else {
            return false;

        }

    }

    /**
     * Sets the password on the first entry whose IP matches and rewrites the file, then stops.
     * Returns false without writing when the list is empty or nothing matches.
     */
    public static boolean modifyPasswordIfPossible(String ip, String password) throws IOException {
        List<PServer> servers = getAllObjects();

        File configDir = new File(FabricLoader.getInstance().getConfigDir().toUri());
        File config = new File(configDir, "PassManagerX.json");

        if (servers.isEmpty()){
            return false;
        }

        for (PServer server : servers){
            if (server.getIp().equalsIgnoreCase(ip)) {
                server.setPassword(password);
                String jsonArray = ob.writeValueAsString(servers);
                BufferedWriter writer = new BufferedWriter(new FileWriter(config));
                writer.write(jsonArray);
                writer.close();
                return true;
            }
        }


        return false;
    }

    /**
     * Returns the first matching entry from a fresh read of the file, or null when none matches.
     */
    public static PServer getServerObjectOfIpOrNull(String ip) throws IOException {
        List<PServer> servers = getAllObjects();

        if (servers.isEmpty()){
            return null;
        }

        for (PServer server : servers){
            if (server.getIp().equalsIgnoreCase(ip)) {
                return server;
            }
        }

        return null;
    }

    /**
     * Sets the enabled flag for the IP, adding an entry with an empty password when none exists.
     * The existence check and the list that is written back come from two separate reads of the
     * file.
     */
    public static void changeEnabled(String ip, boolean value) throws IOException {
        PServer pServer = getServerObjectOfIpOrNull(ip);

        File configDir = new File(FabricLoader.getInstance().getConfigDir().toUri());
        File config = new File(configDir, "PassManagerX.json");

        List<PServer> servers = getAllObjects();

        if (pServer != null) {
            // This loop keeps going after a match, so every entry with a matching IP is changed,
            // and the file is rewritten once per match.
            for (PServer server : servers) {
                if (server.getIp().equalsIgnoreCase(ip)) {
                    server.setEnabled(value); // Change enabled status
                    // Write the updated JSON array back to the file
                    String jsonArray = ob.writeValueAsString(servers);

                    BufferedWriter writer = new BufferedWriter(new FileWriter(config));

                    writer.write(jsonArray);

                    writer.close();
                }
            }
        } else {

            //Add a new entry with the enabled status and no password to the overall list

            PServer newServer = new PServer();

            newServer.setIp(ip);
            newServer.setPassword("");
            newServer.setEnabled(value);

            servers.add(newServer);

            String jsonArray = ob.writeValueAsString(servers);

            BufferedWriter writer = new BufferedWriter(new FileWriter(config));

            writer.write(jsonArray);

            writer.close();
        }
    }

    public static boolean getEnabled(String ip){
        List<PServer> servers;
        try {
            servers = getAllObjects();
        } catch (IOException e) {
            // Read failures are rethrown unchecked, so callers of getEnabled handle no
            // IOException.
            throw new RuntimeException(e);
        }

        for (PServer server : servers) {
            if (server.getIp().equalsIgnoreCase(ip)) {
                return server.isEnabled();

            }
        }

        return true; // Enabled by default if the server is not found

    }

    /**
     * A read failure is printed to standard output and gives an empty string, the same result as
     * an IP with no entry.
     */
    public static String getPassWordOrBlank(String ip){
        PServer pServer;
        try {
            pServer = getServerObjectOfIpOrNull(ip);
        } catch (IOException e) {
            System.out.println(e);
            return "";
        }

        if (pServer != null) {

            return pServer.getPassword();
        }

        return "";
    }
}
