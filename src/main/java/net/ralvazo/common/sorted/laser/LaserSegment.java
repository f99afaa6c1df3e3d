/*
 * An immutable pair of world-space vectors, start and end, for one straight beam piece. Both
 * references are stored exactly as given, with no checks, so null or equal points pass straight
 * through.
 */
package net.ralvazo.common.sorted.laser;

import net.minecraft.util.math.vector.Vector3d;

/**
 * One straight piece of a beam, in world coordinates.
 */
public final class LaserSegment {
    private final Vector3d start;
    private final Vector3d end;

    public LaserSegment(Vector3d start, Vector3d end) {
        this.start = start;
        this.end = end;
    }

    public Vector3d getStart() {
        return this.start;
    }

    public Vector3d getEnd() {
        return this.end;
    }
}
