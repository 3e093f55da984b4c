// Stand-in for the game's screen that adds or edits a server-list entry: only its Done button,
// which closes it.
package net.minecraft;

public class class_422 extends class_437 {
    private class_642 field_2469;
    private class_4185 field_2472;

    public class_422(class_642 server) {
        super(class_2561.method_30163("Edit Server"));
        field_2469 = server;
    }

    @Override
    protected void method_25426() {
        // Done only closes here; the game's screen saves the entry first.
        field_2472 = method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 40, 200, 20).method_46431());
    }
}
