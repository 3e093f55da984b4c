package net.dorbedex.passmanagerx.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_344;
import net.minecraft.class_437;
import net.minecraft.class_8666;

@Environment(EnvType.CLIENT)
public class Button {
    /**
     * Size in GUI pixels; also used to place the button, so changing it moves the button's x as
     * well.
     */
    public static int width = 22;
    public static int height = 20;

    /**
     * These static fields are never written; getPassButton uses local x and y that shadow them.
     */
    public static int x = 0;
    public static int y = 0;

    private static final int MARGIN = 2;


    private static final class_2960 unfocused = class_2960.method_60655("passmanagerx", "pass");
    private static final class_2960 focused = class_2960.method_60655("passmanagerx", "pass_highlighted");





    /**
     * The client instance is global and must not be closed here, so the resource warning is
     * silenced.
     */
    @SuppressWarnings("resource")
    public static class_344 getPassButton(class_437 screen, String ip){
        // Get the client instance
        class_310 client = class_310.method_1551();
        // Get the dimensions of the Minecraft window in GUI scale
        int screenWidth = client.method_22683().method_4486();

        // Calculate the x-position from the right side of the screen

        int x = screenWidth - width - MARGIN;  // Subtract button width and margin
        // With width 22 and margin 2 on a 320-wide window, the button sits at x = 296, y = 2.
        int y = MARGIN;  // Keep the top margin constant


        // Create the texture holder for the button states (unfocused, focused)
        class_8666 textures = new class_8666(unfocused, focused);

        // Create the button with the given position and dimensions
        class_344 buttonWidget = new class_344(x, y, width, height, textures, button -> {
            // Open the ButtonHandler screen when the button is pressed
            ButtonHandler buttonHandler = new ButtonHandler(screen, class_2561.method_30163(""), ip);
            // The current screen becomes the popup's parent, so closing the popup returns to it
            // with the same ip.
            client.method_1507(buttonHandler);  // Open the new screen

        });
        return buttonWidget;
    }

}
