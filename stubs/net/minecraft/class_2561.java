// Stand-in for the game's text: a string and its style, shown as "string" [style].
package net.minecraft;

public class class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;

    private class_2561(String string) {
        this.string = string;
    }

    /**
     * Null is kept as is here; the game's method returns an empty text for null.
     */
    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }

    public class_2583 method_10866() {
        return style;
    }

    public class_2561 method_27692(class_124 formatting) {
        style = style.with(formatting.name());
        return this;
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return "\"" + string + "\" " + style;
    }
}
