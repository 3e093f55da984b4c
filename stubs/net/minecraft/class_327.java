// Stand-in for the game's text renderer: every character 6 GUI pixels wide, a line 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2002 = 9;

    public int method_1727(String text) {
        // Counts UTF-16 units, so a surrogate pair is 12 wide, whereas the game measures each
        // glyph.
        return text.length() * 6;
    }
}
