package nl.dionsegijn.konfetti;

/**
 * Timer to calculate spent time in between frames, based on "System.nanoTime();"
 */
public final class c_2 {
    private long previousTime;
    
    /**
     * Get the time spent in between frames in seconds
     * @return seconds spent in between frames
     */
    public final float getDeltaTime() {
        // -1 marks that there is no previous frame, so the first call after a reset returns 0.
        if (this.previousTime == -1L) {
            this.previousTime = System.nanoTime();
        }
        final long nanos = System.nanoTime();
        // Only whole milliseconds are kept before the conversion, e.g. 16.7 ms gives 0.016 s.
        final long deltaTime = (nanos - this.previousTime) / 1000000;
        this.previousTime = nanos;
        return (float)deltaTime / 1000;
    }
    
    /**
     * Reset last frame time
     */
    public final void reset() {
        this.previousTime = -1L;
    }
    
    public c_2() {
        super();
        previousTime = -1L;
    }
}
