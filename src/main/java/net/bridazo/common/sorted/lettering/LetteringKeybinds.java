package net.bridazo.common.sorted.lettering;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.client.registry.ClientRegistry;

@OnlyIn(Dist.CLIENT)
public class LetteringKeybinds {
    /**
     * J by default: appends the held glyph to the lettering host in the crosshair, or, sneaking,
     * removes its last glyph.
     */
    public static final KeyBinding EDIT_LETTERING = new KeyBinding("key.glacier.edit_lettering", 74, "key.categories.glacier");

    public static void register() {
        ClientRegistry.registerKeyBinding(EDIT_LETTERING);
    }
}
