package nl.dionsegijn.konfetti.f;

/**
 * Shape of a confetti particle.
 */
public enum c_2 {
    CIRCLE,
    RECT;

    /**
     * All shapes, in declaration order.
     */
    public static c_2[] b() {
        return values();
    }
}
