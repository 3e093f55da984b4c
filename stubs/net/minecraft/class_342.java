// Stand-in for the game's text field: its text, and a listener told of each new text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener = text -> { };

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /**
     * Unlike the game's text field, which cuts text longer than its maximum length, this stub
     * keeps any text whole before telling the listener.
     */
    public void method_1852(String text) {
        this.text = text;
        listener.accept(text);
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_49601(method_46426(), method_46427(), getWidth(), method_25364(), 0xFFA0A0A0);
        context.method_27535(null, class_2561.method_30163(text), method_46426() + 4, method_46427() + 6, 0xE0E0E0);
    }
}
