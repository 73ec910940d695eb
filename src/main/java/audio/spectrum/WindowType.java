/*
 * Window shapes for WindowFunction; RECTANGULAR takes its all-ones default branch.
 */
package audio.spectrum;

public enum WindowType {
    RECTANGULAR,
    BARTLETT,
    HANN,
    HAMMING,
    BLACKMAN
}
