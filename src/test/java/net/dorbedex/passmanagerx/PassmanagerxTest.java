package net.dorbedex.passmanagerx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the game as the README does (loader stand-in, mixin, entrypoints, game
 * stand-in) with a temporary game folder, types its lines and reads what the game printed.
 */
class PassmanagerxTest {
    @TempDir
    Path game;

    /** What the running game has printed so far. */
    final StringBuffer output = new StringBuffer();

    interface Step {
        void run() throws Exception;
    }

    /** Types each line; a step runs in the test once the lines before it have been sent. */
    String play(Object... steps) throws Exception {
        // The child uses the same Java and class path as the test, so the stubs, the mod and Mixin
        // resolve; stderr is merged so that errors also reach output.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-DgameDir=" + game, "net.fabricmc.loader.launch.Launcher")
                .redirectErrorStream(true).start();
        // Cleared on each call, since a test may run the game several times.
        output.setLength(0);
        Thread reader = new Thread(() -> {
            try {
                process.getInputStream().transferTo(new OutputStream() {
                    @Override
                    public void write(int b) {
                        output.append((char) b);
                    }
                });
            } catch (IOException e) {
                output.append(e);
            }
        });
        reader.start();
        // Closing the input at the end of this block ends the game's input loop, which calls
        // System.exit(0); without the close, the reader join below would wait forever.
        try (OutputStream in = process.getOutputStream()) {
            for (Object step : steps) {
                if (step instanceof Step run) {
                    // Flushed first so the game has every earlier line before the step waits or
                    // changes files.
                    in.flush();
                    run.run();
                } else {
                    in.write((step + "\n").getBytes());
                }
            }
        }
        reader.join();
        // An uncaught exception in the game gives a non-zero exit, which fails the test with the
        // whole output as its message.
        assertEquals(0, process.waitFor(), output.toString());
        return output.toString();
    }

    /** A step that waits until the game has printed the text that many times. */
    Step printed(String text, int times) {
        return () -> {
            // Polls every 50 ms; after 200 tries, about ten seconds, the text counts as missing
            // and the test fails.
            for (int tries = 0; count(output.toString(), text) < times; tries++) {
                assertTrue(tries < 200, output.toString());
                Thread.sleep(50);
            }
        };
    }

    static String entry(String ip, String password, boolean enabled) {
        return "{\"ip\":\"" + ip + "\",\"password\":\"" + password + "\",\"enabled\":" + enabled + "}";
    }

    static String list(String... entries) {
        // Arrays.toString gives [a, b]; removing the space after each comma yields the compact
        // array the file must hold, and no entries give [].
        return Arrays.toString(entries).replace(", ", ",");
    }

    void store(String... entries) throws IOException {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/PassManagerX.json"), list(entries));
    }

    void assertStored(String... entries) throws IOException {
        assertEquals(list(entries), Files.readString(game.resolve("config/PassManagerX.json")));
    }

    static int count(String out, String text) {
        // Limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces: "a x b x" split on
        // "x" is 3 pieces, count 2. The text is read as a regular expression.
        return out.split(text, -1).length - 1;
    }

    @Test
    void loadingMakesAnEmptyConfig() throws Exception {
        play();
        assertEquals("", Files.readString(game.resolve("config/PassManagerX.json")));
    }

    @Test
    void registerOffersAValidPasswordOnAServerOnly() throws Exception {
        // Only the last register may offer: the first is in singleplayer, abcd is under five
        // characters and hunter23 does not match.
        String out = play("join", "/register hunter22 hunter22", "join play.example.net", "/register abcd abcd",
                "/register hunter22 hunter23", "/register hunter22 hunter22");
        assertEquals(1, count(out, "Would you like to save"), out);
        assertTrue(out.contains("Would you like to save *****r22 as the password for this server?"), out);
    }

    @Test
    void saveStoresTheOfferedPasswordThenChangesIt() throws Exception {
        // Starts from the empty config file that loading makes.
        String out = play("join", "/register hunter22 hunter22", "/save", "join play.example.net", "/save",
                "/register hunter22 hunter22", "/save", "join PLAY.example.net", "/register secret99 secret99", "/save");
        assertTrue(out.contains("you are not connected to a server"), out);
        assertTrue(out.contains("You don't have an available password to save for this server"), out);
        assertTrue(out.contains("Successfully saved *****r22 as the password for this server"), out);
        assertTrue(out.contains("Successfully changed the password for this server to *****t99"), out);
        // The last join is upper case, yet one entry remains with the new password, so addresses
        // match regardless of case.
        assertStored(entry("play.example.net", "secret99", true));
    }

    @Test
    void joiningLogsInWithAnEnabledStoredPassword() throws Exception {
        store(entry("play.example.net", "hunter22", true), entry("blank.example.net", "", true));
        String out = play("join Play.Example.NET", "join blank.example.net");
        // blank.example.net is enabled but its password is empty, so it sends no login.
        assertEquals(1, count(out, "sent: login"), out);
        assertTrue(out.contains("sent: login hunter22\nchat: \"Automatically logged you into the server.\""), out);
    }

    @Test
    void editScreenButtonOpensThePopupForItsAddress() throws Exception {
        store(entry("play.example.net", "hunter22", true));
        // The sprite sits at 403,2 with size 22x20, so the click at 410,5 is inside it.
        String out = play("edit play.example.net", "render", "click 410 5", "render");
        assertTrue(out.contains("sprite passmanagerx:pass at 403,2 22x20 found"), out);
        assertTrue(out.contains("screen: net.dorbedex.passmanagerx.client.ButtonHandler"), out);
        assertTrue(out.contains("text \"hunter22\""), out);
        assertTrue(out.contains("text \"enabled: true\""), out);
    }

    @Test
    void popupSavesAValidPasswordOnly() throws Exception {
        store(entry("play.example.net", "hunter22", false));
        String out = play("edit play.example.net", "click 410 5", "click 130 110", "type bad pw", "click 130 130",
                "click 130 110", "type abcd", "click 130 130", "render");
        // Two screen lines, the edit screen and the popup, show that both invalid saves kept the
        // popup open.
        assertEquals(2, count(out, "screen: "), out);
        assertTrue(out.contains("text \"Passwords must be at least 5\" [field_1061 bold]"), out);
        assertStored(entry("play.example.net", "hunter22", false));

        out = play("edit play.example.net", "click 410 5", "click 130 110", "type newpass1", "click 130 130");
        // A valid save closes the popup and returns to the edit screen, class_422.
        assertTrue(out.endsWith("screen: net.minecraft.class_422\n"), out);
        assertStored(entry("play.example.net", "newpass1", false));

        // A second error three seconds after the first is still shown when the first one's five
        // seconds are over.
        String error = "text \"Passwords must be at least 5\"";
        Step wait = () -> Thread.sleep(3000);
        out = play("edit play.example.net", "click 410 5", "click 130 110", "type bad", "click 130 130", "render",
                printed(error, 1), wait, "click 130 130", "render", printed(error, 2), wait, "render");
        assertEquals(3, count(out, error), out);

        // A data file that can't be used keeps the popup open and says so.
        out = play("edit play.example.net", "click 410 5", "render", printed("enabled: ", 1), (Step) () -> {
            Files.delete(game.resolve("config/PassManagerX.json"));
            // A folder under the file's name makes the save's write fail.
            Files.createDirectory(game.resolve("config/PassManagerX.json"));
        }, "click 130 110", "type newpass2", "click 130 130", "render");
        assertEquals(2, count(out, "screen: "), out);
        assertTrue(out.contains("text \"Something went wrong while\""), out);
    }

    @Test
    void enabledToggleStoresTheFlagAndStopsTheLogin() throws Exception {
        store(entry("play.example.net", "hunter22", true));
        // The first toggle is on an address with no entry, which adds a disabled entry with an
        // empty password after the existing one.
        String out = play("edit new.example.net", "click 410 5", "click 70 50", "edit play.example.net", "click 410 5",
                "click 70 50", "render", "join play.example.net");
        assertTrue(out.contains("text \"enabled: false\""), out);
        assertFalse(out.contains("sent: login"), out);
        assertStored(entry("play.example.net", "hunter22", false), entry("new.example.net", "", false));
    }
}
