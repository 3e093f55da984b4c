package net.dorbedex.passmanagerx.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;

/**
 * Modal popup to edit the stored password and the enabled flag for one server ip.
 */
@Environment(EnvType.CLIENT)
public class ButtonHandler extends class_437 {
    private final class_437 parent;

    private int popupWidth = 300;
    private int popupHeight = 150;

    /**
     * Key into the config file; matching there ignores case.
     */
    private String ip;

    private static final class_2960 unfocused = class_2960.method_60655("passmanagerx", "button");
    private static final class_2960 focused = class_2960.method_60655("passmanagerx", "button_highlighted");

    private class_2561 errorMessage = null;  // Error message to display
    private volatile long errorMessageTime = 0;  // Time when the error message was set
    /**
     * One background daemon thread, shared by all popups, clears the error text five seconds after
     * it is shown.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Drawn only while non-empty and less than five seconds old.
     */
    private volatile List<class_2561> wrappedErrorMessage = new ArrayList<>();  // Wrapped error message


    public ButtonHandler(class_437 parent, class_2561 title, String ip) {
        super(title);
        this.parent = parent;
        this.ip = ip;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Calculate the popup's position to center it
        int x = (this.field_22789 - this.popupWidth) / 2;
        int y = (this.field_22790 - this.popupHeight) / 2;

        // Loaded once per init, so a resize re-reads the stored password and drops unsaved typing.
        AtomicReference<String> passwordToShow = new AtomicReference<>(JSONHandler.getPassWordOrBlank(ip));


        // Add "Close" button inside the popup
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Close"), button -> this.method_25419())
                .method_46434(x + this.popupWidth - 50, y + this.popupHeight - 20, 50, 20)  // Position inside the popup
                .method_46431());

        // Unknown ips read as enabled, so the label shows true before any entry exists.
        boolean currentEnabledStatus = JSONHandler.getEnabled(ip);

        class_339 enable = new class_339(x, y, 100, 20, class_2561.method_30163("enabled: " + currentEnabledStatus)) {
            @Override
            protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                // Determine the texture to use based on hover state
                class_2960 texture = this.method_49606() ? ButtonHandler.focused : ButtonHandler.unfocused;

                // Render the button's texture
                context.method_52706(texture, x + 1, y, 100, 20);

                // Render the button's text with custom color
                context.method_27535(ButtonHandler.this.field_22793, this.method_25369(), this.method_46426() + 17, this.method_46427() + (this.method_25364() - 8) / 2, 0xFFFFFF);

            }

            @Override
            protected void method_47399(class_6382 builder) {}

            @Override
            public void method_25348(double mouseX, double mouseY) {

                // Toggle the enabled status
                try {
                    // Reads the file again rather than using the label, so the toggle follows what
                    // is on disk; an unknown ip gets a new entry with an empty password.
                    JSONHandler.changeEnabled(ip, !JSONHandler.getEnabled(ip));

                } catch (IOException e) {
                    // A failed write is shown in the popup and leaves the label as it was.
                    displayErrorMessage("Something went wrong while writing the data file.");
                    return;
                }

                // Update the button's label with the new status
                this.method_25355(class_2561.method_30163("enabled: " + JSONHandler.getEnabled(ip)));
            }
        };



        //Password Field
        class_342 passwordField = new class_342(this.field_22793, x + this.popupWidth / 5, y + 60, 177, 20, class_2561.method_30163(""));
        // The listener is set before the text so the initial value also goes into the reference.
        passwordField.method_1863(passwordToShow::set);
        passwordField.method_1852(passwordToShow.get());
        this.method_37063(passwordField);

        // Add the Save Password button
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Save Password"), button -> {
            // Handle the save action

            if (!(passwordField.method_1882().contains(" ")) && passwordField.method_1882().length() > 4){

                try {
                    // Saving always marks the entry enabled when it is new; an existing entry
                    // keeps its flag.
                    JSONHandler.AddOrModifyPassword(ip, passwordField.method_1882(), true);

                } catch (IOException e) {
                    displayErrorMessage("Something went wrong while writing the data file.");
                    return;
                }

                // Closing only after a successful write means a failed save leaves the popup open.
                this.method_25419();  // Close the screen

            } else {
                // Display error message if password is less than 5 characters or contains a space
                displayErrorMessage("Passwords must be at least 5 characters long with no spaces.");
            }




        }).method_46434(x + this.popupWidth / 5, y + 83, 177, 20).method_46431());

        // Added last, so it is drawn above the fields and gets clicks after them.
        this.method_37063(enable);

    }

    /**
     * Empty override, so no blurred background is drawn behind the popup.
     */
    @Override
    protected void method_57734(float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render a dark translucent overlay
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Draw the popup box with a border
        int x = (this.field_22789 - this.popupWidth) / 2;
        int y = (this.field_22790 - this.popupHeight) / 2;

        // Fill the popup area with a white background
        context.method_25294(x, y, x + this.popupWidth, y + this.popupHeight, 0xFFFFFFFF);  // White background

        // Draw a black border around the popup
        context.method_49601(x, y, this.popupWidth, this.popupHeight, 0xFF000000);  // Black border

        // Draw the title text
        context.method_27535(this.field_22793, this.field_22785, x + 5, y + 5, 0x000000);
        // Widgets are drawn after the white box so they are not covered by it.
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw the error message if it exists and is within the display time limit (5 seconds)
        if (!wrappedErrorMessage.isEmpty() && System.currentTimeMillis() - errorMessageTime < 5000) {
            int messageY = y + 106;  // Position below the Save Password button
            for (class_2561 line : wrappedErrorMessage){
                // Colour comes from the red style set in displayErrorMessage, not from these
                // arguments.
                context.method_60649(this.field_22793, line, x + popupWidth / 5, messageY, 0xFFFFFF, 0xF0F0F0);  // Red text
                messageY += this.field_22793.field_2002 + 2;

            }
        }
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running behind the popup.
        return false;
    }

    /**
     * Returns to the parent instead of closing to nothing, so Escape and Close behave the same.
     */
    public void method_25419() {
        // Close the popup and return to the parent screen
        this.field_22787.method_1507(this.parent);
    }

    private synchronized void displayErrorMessage(String message) {
        // Set the error message and the current time
        wrappedErrorMessage = wrapText(class_2561.method_43470(message).method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true)), popupWidth - 100);
        errorMessageTime = System.currentTimeMillis();
        List<class_2561> shown = wrappedErrorMessage;

        // Schedule the error message to disappear after 5 seconds
        scheduler.schedule(() -> {
            // Runs on the scheduler thread, not the render thread: it swaps in an empty list
            // instead of clearing the one being drawn, and leaves a newer message alone.
            synchronized (this) {
                if (wrappedErrorMessage == shown) {
                    wrappedErrorMessage = new ArrayList<>();
                    errorMessageTime = 0;
                }
            }
        }, 5, TimeUnit.SECONDS);
    }


    /**
     * Greedy word wrap that keeps the style of the whole text on each line; a single word wider
     * than maxWidth still gets a line of its own.
     */
    private List<class_2561> wrapText(class_2561 text, int maxWidth) {
        List<class_2561> lines = new ArrayList<>();
        String[] words = text.getString().split("\\s+");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            // The width test includes a leading space even on an empty line, so it is off by one
            // space width.
            if (this.field_22793.method_1727(currentLine + " " + word) <= maxWidth) {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            } else {
                // Add the preserved style while creating the MutableText
                lines.add(class_2561.method_43470(currentLine.toString()).method_10862(text.method_10866()));
                currentLine = new StringBuilder(word);
            }
        }

        if (currentLine.length() > 0) {
            lines.add(class_2561.method_43470(currentLine.toString()).method_10862(text.method_10866()));
        }

        return lines;
    }
}
