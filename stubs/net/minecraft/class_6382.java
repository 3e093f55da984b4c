// Stand-in for the game's narration builder; nothing narrates here.
package net.minecraft;

public interface class_6382 {
}
