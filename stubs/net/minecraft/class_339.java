// Stand-in for the game's clickable widget: a box with a message, drawn, hovered and clicked.
package net.minecraft;

public abstract class class_339 {
    // Not named x and y: subclasses read the x and y of the method that makes them.
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private class_2561 message;
    private boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /**
     * This method has a body here, so subclasses may leave it out, whereas in the game it is
     * abstract.
     */
    protected void method_47399(class_6382 builder) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = contains(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    boolean contains(double x, double y) {
        return x >= left && y >= top && x < left + width && y < top + height;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    public boolean method_49606() {
        return hovered;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public int method_46426() {
        return left;
    }

    public int method_46427() {
        return top;
    }

    int getWidth() {
        return width;
    }

    public int method_25364() {
        return height;
    }
}
