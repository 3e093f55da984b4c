// Stand-in for the game's sound events: each is its own name.
package net.minecraft;

public class class_3417 {
    /**
     * Strings here; the game's sound events are objects, not names.
     */
    public static final String field_14791 = "field_14791";
    public static final String field_15008 = "field_15008";
    public static final String field_15119 = "field_15119";
}
