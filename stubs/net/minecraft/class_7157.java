// Stand-in for the game's registry access handed to command registration; nothing uses it.
package net.minecraft;

public class class_7157 {
}
