// Stand-in for the game's button: a click runs its press action; drawn as a border and its message.
package net.minecraft;

public class class_4185 extends class_339 {
    private final Press press;

    protected class_4185(int x, int y, int width, int height, class_2561 message, Press press) {
        super(x, y, width, height, message);
        this.press = press;
    }

    public static Builder method_46430(class_2561 message, Press press) {
        return new Builder(message, press);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        press.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_49601(method_46426(), method_46427(), getWidth(), method_25364(), method_49606() ? 0xFFFFFFFF : 0xFF000000);
        context.method_27535(null, method_25369(), method_46426() + 4, method_46427() + 6, 0xFFFFFF);
    }

    public interface Press {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final Press press;
        /**
         * These start at zero in this stub, unlike the game's button builder, where width starts
         * at 150 and height at 20 until method_46434 sets them.
         */
        private int x, y, width, height;

        Builder(class_2561 message, Press press) {
            this.message = message;
            this.press = press;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, press);
        }
    }
}
