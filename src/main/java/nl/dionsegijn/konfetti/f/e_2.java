package nl.dionsegijn.konfetti.f;

/**
 * Two-dimensional vector, used for a particle's location, velocity and acceleration.
 */
public final class e_2 {
    private float x;
    private float y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float a() {
        return this.x;
    }

    public final float b() {
        return this.y;
    }

    /**
     * Adds v to this vector.
     */
    public final void a(e_2 v) {
        this.x += v.x;
        this.y += v.y;
    }

    /**
     * Divides this vector by f.
     */
    public final void a(float f) {
        this.x /= f;
        this.y /= f;
    }

    /**
     * Multiplies this vector by f.
     */
    public final void b(float f) {
        this.x *= f;
        this.y *= f;
    }

    /**
     * A copy of v with the given x and y; bit 1 of defaults keeps v's x, bit 2 keeps v's y.
     */
    public static e_2 a(e_2 v, float x, float y, int defaults) {
        if ((defaults & 1) != 0) {
            x = v.x;
        }
        if ((defaults & 2) != 0) {
            y = v.y;
        }
        return new e_2(x, y);
    }
}
