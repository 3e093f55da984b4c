// Stand-in for the game's screen: its widgets, the focused one, drawing, clicks and closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();
    class_339 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Shows the screen in the client's window: its widgets are made anew. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        // A new renderer each time, unlike the game, which uses the client's.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_57734(delta);
        for (class_339 widget : children) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    protected void method_57734(float delta) {
        // Prints instead of blurring what lies behind, as the game does.
        System.out.println("blurred background");
    }

    /** A left click: the first widget under it takes the focus and gets the click. */
    void click(int x, int y) {
        for (class_339 widget : children) {
            if (widget.contains(x, y)) {
                focused = widget;
                widget.method_25348(x, y);
                return;
            }
        }
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
