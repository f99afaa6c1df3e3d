// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;

/** A small moving thing with an age, colour and a box that collides with blocks. */
public abstract class Particle {
	protected final ClientWorld field_187122_b;
	protected final Random field_187136_p = new Random();
	protected double field_187123_c;
	protected double field_187124_d;
	protected double field_187125_e;
	protected double field_187126_f;
	protected double field_187127_g;
	protected double field_187128_h;
	protected double field_187129_i;
	protected double field_187130_j;
	protected double field_187131_k;
	protected boolean field_187132_l;
	protected boolean field_190017_n = true;
	protected boolean field_187133_m;
	protected int field_70546_d;
	protected int field_70547_e;
	protected float field_70545_g;
	protected float field_70552_h = 1.0F;
	protected float field_70553_i = 1.0F;
	protected float field_70551_j = 1.0F;
	protected float field_82339_as = 1.0F;
	private AxisAlignedBB box;

	protected Particle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		this.field_187122_b = world;
		this.box = new AxisAlignedBB(x - 0.1D, y, z - 0.1D, x + 0.1D, y + 0.2D, z + 0.1D);
		this.field_187123_c = this.field_187126_f = x;
		this.field_187124_d = this.field_187127_g = y;
		this.field_187125_e = this.field_187128_h = z;
		// This stub takes the speeds as given, unlike Minecraft, whose constructor of this form
		// adds random spread and rescales them.
		this.field_187129_i = xSpeed;
		this.field_187130_j = ySpeed;
		this.field_187131_k = zSpeed;
		this.field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
	}

	public void func_189213_a() {
		field_187123_c = field_187126_f;
		field_187124_d = field_187127_g;
		field_187125_e = field_187128_h;
		if (field_70546_d++ >= field_70547_e) {
			func_187112_i();
			return;
		}
		field_187130_j -= 0.04D * field_70545_g;
		func_187110_a(field_187129_i, field_187130_j, field_187131_k);
		field_187129_i *= 0.98D;
		field_187130_j *= 0.98D;
		// Minecraft also multiplies x and z speed by 0.7 while the particle is on the ground; this
		// stub applies only 0.98.
		field_187131_k *= 0.98D;
	}

	public abstract IParticleRenderType func_217558_b();

	/** Moves by the amounts, stopped by block shapes when it collides; landing sets onGround. */
	public void func_187110_a(double x, double y, double z) {
		Vector3d wanted = new Vector3d(x, y, z);
		Vector3d moved = field_190017_n ? Entity.collide(field_187122_b, null, box, wanted) : wanted;
		box = box.func_191194_a(moved);
		field_187126_f = (box.field_72340_a + box.field_72336_d) / 2.0D;
		field_187127_g = box.field_72338_b;
		field_187128_h = (box.field_72339_c + box.field_72334_f) / 2.0D;
		field_187132_l = moved.field_72448_b != y && y < 0.0D;
		if (moved.field_72450_a != x) {
			field_187129_i = 0.0D;
		}
		if (moved.field_72449_c != z) {
			field_187131_k = 0.0D;
		}
	}

	public void func_187112_i() {
		field_187133_m = true;
	}
}
