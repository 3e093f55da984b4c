// Stand-in for the game's packet that sends a command to the server.
package net.minecraft;

public record class_7472(String command) {
}
