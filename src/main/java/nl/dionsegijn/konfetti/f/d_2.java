package nl.dionsegijn.konfetti.f;

import android.content.res.Resources;

/**
 * Size of a confetti particle in dp, and its mass, which divides the forces applied to it.
 */
public final class d_2 {
    private final int sizeInDp;
    private final float mass;

    public d_2(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }

    public final float a() {
        return this.mass;
    }

    /**
     * Size in pixels at the display's density.
     */
    public final float b() {
        return this.sizeInDp * Resources.getSystem().getDisplayMetrics().density;
    }
}
