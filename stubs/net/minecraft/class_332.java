// Stand-in for the game's drawing context: prints what it is asked to draw.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d %08x%n", x1, y1, x2, y2, color);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        System.out.printf("border %d,%d %dx%d %08x%n", x, y, width, height, color);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.printf("text %s at %d,%d %06x%n", text, x, y, color);
    }

    /** The colour is the text's style; the numbers after x and y are not used. */
    public void method_60649(class_327 renderer, class_2561 text, int x, int y, int... unused) {
        System.out.printf("text %s at %d,%d%n", text, x, y);
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        String file = "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        System.out.printf("sprite %s at %d,%d %dx%d %s%n", sprite, x, y, width, height,
                getClass().getClassLoader().getResource(file) != null ? "found" : "missing");
    }
}
