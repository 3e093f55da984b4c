/*
 * Mixes into class_422 so that, at the start of its method_25426, a button from
 * Button.getPassButton is added, built from this screen and the shadowed field_2469's field_3761.
 */
package net.dorbedex.passmanagerx.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.dorbedex.passmanagerx.client.Button;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_422;
import net.minecraft.class_437;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_422.class)
public class Options extends class_437 {

    /**
     * field_3761 is the same key that CommandHandler and Join use to store and look up passwords.
     */
    @Shadow private class_642 field_2469;

    @Shadow private class_4185 field_2472;

    protected Options(class_2561 title) {
        super(title);
    }

    // Adds the password button when the screen is initialised
    @Inject(method = "method_25426", at = @At("HEAD"))
    protected void injectMethod(CallbackInfo callbackInfo) {
        // Injected at HEAD, so the button is added before the target method's own body runs.
        method_37063(Button.getPassButton(this, field_2469.field_3761));
    }
}
