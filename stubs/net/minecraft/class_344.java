// Stand-in for the game's textured button: drawn as its sprite, the focused one while hovered.
package net.minecraft;

public class class_344 extends class_4185 {
    private final class_8666 textures;

    public class_344(int x, int y, int width, int height, class_8666 textures, Press press) {
        super(x, y, width, height, class_2561.method_30163(""), press);
        this.textures = textures;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only hovering picks the focused sprite; the game also uses keyboard focus.
        context.method_52706(method_49606() ? textures.focused() : textures.unfocused(), method_46426(), method_46427(), getWidth(), method_25364());
    }
}
