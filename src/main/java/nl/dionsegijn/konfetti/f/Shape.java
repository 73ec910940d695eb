package nl.dionsegijn.konfetti.f;

/**
 * Shape of a confetti particle.
 */
public enum Shape {
    /**
     * A particle is drawn as one of these two shapes.
     */
    CIRCLE,
    RECT
}
