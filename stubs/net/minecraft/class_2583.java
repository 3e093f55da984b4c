// Stand-in for the game's text style: the formattings applied to a text, in order.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583("");
    private final String formats;

    private class_2583(String formats) {
        this.formats = formats;
    }

    public class_2583 method_10977(class_124 color) {
        return with(color.name());
    }

    public class_2583 method_10982(Boolean bold) {
        // Null throws on unboxing here, whereas the game's style takes null to clear bold.
        return bold ? with("bold") : this;
    }

    class_2583 with(String format) {
        return new class_2583((formats + " " + format).trim());
    }

    @Override
    public String toString() {
        return "[" + formats + "]";
    }
}
