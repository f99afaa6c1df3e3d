// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.util.math.vector;

public class Vector3d {
	public static final Vector3d field_186680_a = new Vector3d(0.0D, 0.0D, 0.0D);
	public final double field_72450_a;
	public final double field_72448_b;
	public final double field_72449_c;

	public Vector3d(double x, double y, double z) {
		field_72450_a = x;
		field_72448_b = y;
		field_72449_c = z;
	}

	/** The cell's centre. */
	public static Vector3d func_237489_a_(Vector3i vec) {
		return new Vector3d(vec.func_177958_n() + 0.5D, vec.func_177956_o() + 0.5D, vec.func_177952_p() + 0.5D);
	}

	public static Vector3d func_237491_b_(Vector3i vec) {
		return new Vector3d(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p());
	}

	public Vector3d func_72441_c(double x, double y, double z) {
		return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
	}

	public Vector3d func_178787_e(Vector3d vec) {
		return func_72441_c(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public Vector3d func_178788_d(Vector3d vec) {
		return func_72441_c(-vec.field_72450_a, -vec.field_72448_b, -vec.field_72449_c);
	}

	public Vector3d func_178786_a(double x, double y, double z) {
		return func_72441_c(-x, -y, -z);
	}

	public Vector3d func_186678_a(double factor) {
		return new Vector3d(field_72450_a * factor, field_72448_b * factor, field_72449_c * factor);
	}

	/** Zero stays zero. */
	public Vector3d func_72432_b() {
		double length = func_72433_c();
		return length < 1.0E-4D ? field_186680_a : new Vector3d(field_72450_a / length, field_72448_b / length, field_72449_c / length);
	}

	public double func_72430_b(Vector3d vec) {
		return field_72450_a * vec.field_72450_a + field_72448_b * vec.field_72448_b + field_72449_c * vec.field_72449_c;
	}

	public Vector3d func_72431_c(Vector3d vec) {
		return new Vector3d(field_72448_b * vec.field_72449_c - field_72449_c * vec.field_72448_b,
				field_72449_c * vec.field_72450_a - field_72450_a * vec.field_72449_c,
				field_72450_a * vec.field_72448_b - field_72448_b * vec.field_72450_a);
	}

	public double func_189985_c() {
		return func_72430_b(this);
	}

	public double func_72433_c() {
		// This root is taken in double precision. Minecraft takes it through MathHelper.sqrt,
		// which rounds it to a float, so the low digits can differ here and in normalizing.
		return Math.sqrt(func_189985_c());
	}

	public double func_72438_d(Vector3d vec) {
		// As with length, Minecraft rounds this root to a float.
		return Math.sqrt(func_72436_e(vec));
	}

	public double func_72436_e(Vector3d vec) {
		return func_186679_c(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public double func_186679_c(double x, double y, double z) {
		double dx = x - field_72450_a;
		double dy = y - field_72448_b;
		double dz = z - field_72449_c;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Vector3d && Double.compare(((Vector3d) other).field_72450_a, field_72450_a) == 0
				&& Double.compare(((Vector3d) other).field_72448_b, field_72448_b) == 0
				&& Double.compare(((Vector3d) other).field_72449_c, field_72449_c) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_72450_a) * 961 + Double.hashCode(field_72448_b) * 31 + Double.hashCode(field_72449_c);
	}

	@Override
	public String toString() {
		return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
	}
}
