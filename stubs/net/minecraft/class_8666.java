// Stand-in for the game's pair of button sprites.
package net.minecraft;

/**
 * The game's set also has disabled sprites.
 */
public record class_8666(class_2960 unfocused, class_2960 focused) {
}
