/*
 * Return type of SpectrumAnalyzer.analyze, built from the peak frequency and its magnitude.
 */
package audio.spectrum;

public class PeakResult {
    public PeakResult(double frequency, double magnitude) {

    }
}
