// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/** A sound at a place that updates itself every tick until it is done. */
public abstract class TickableSound implements ISound {
	protected final SoundEvent field_184367_a;
	protected final SoundCategory field_184368_b;
	protected float field_147662_b = 1.0F;
	protected float field_147663_c = 1.0F;
	protected double field_147660_d;
	protected double field_147661_e;
	protected double field_147658_f;
	protected boolean field_147659_g;
	protected int field_147665_h;
	/** Set once the sound has finished itself. */
	public boolean donePlaying;

	protected TickableSound(SoundEvent sound, SoundCategory category) {
		this.field_184367_a = sound;
		this.field_184368_b = category;
	}

	public abstract void func_73660_a();

	protected final void func_239509_o_() {
		donePlaying = true;
	}
}
