/*
 * Watches the lettering key on the client and turns each queued press into an Edit packet for the
 * server. A press counts only while the crosshair is on a block and that block, in the client's
 * copy of the world, is a LetteringHostBlock. The server then applies the edit to the host's tile
 * entity.
 */
package net.bridazo.common.sorted.lettering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Each press of the lettering key while the crosshair is on a lettering host asks the server to
 * edit it: sneaking removes the last glyph, holding a glyph block appends its glyph.
 */
@OnlyIn(Dist.CLIENT)
public class LetteringClientEvents {
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both START and END; acting at END only handles each tick once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        // Each call takes one queued press, so the loop handles several presses made within one
        // tick.
        while (LetteringKeybinds.EDIT_LETTERING.func_151468_f()) {
            ClientPlayerEntity player = minecraft.field_71439_g;
            RayTraceResult target = minecraft.field_71476_x;
            // continue, not return, so the remaining presses are still used up and do not carry
            // over to a later tick.
            if (player == null || target == null || target.func_216346_c() != RayTraceResult.Type.BLOCK) {
                continue;
            }
            BlockPos pos = ((BlockRayTraceResult) target).func_216350_a();
            if (!(player.field_70170_p.func_180495_p(pos).func_177230_c() instanceof LetteringHostBlock)) {
                continue;
            }
            Item held = player.func_184614_ca().func_77973_b();
            // Sneaking wins even while holding a glyph block. The space sent with it is ignored,
            // because a removal never reads the glyph.
            if (player.func_225608_bj_()) {
                LetteringNetwork.CHANNEL.sendToServer(new LetteringNetwork.Edit(pos, true, ' '));
            } else if (held instanceof BlockItem && ((BlockItem) held).func_179223_d() instanceof LetteringGlyphBlock) {
                LetteringNetwork.CHANNEL.sendToServer(new LetteringNetwork.Edit(pos, false, ((LetteringGlyphBlock) ((BlockItem) held).func_179223_d()).getGlyph()));
            }
        }
    }
}
