// Stand-in for the game's server-list entry: its address.
package net.minecraft;

public class class_642 {
    public String field_3761;

    /**
     * Address only; the game's entry also takes a name.
     */
    public class_642(String address) {
        field_3761 = address;
    }
}
