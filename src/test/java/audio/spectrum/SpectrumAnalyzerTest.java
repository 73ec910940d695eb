/*
 * Checks that SpectrumAnalyzer.analyze writes its transform back into the array it was given, with
 * each bin's real and imaginary parts side by side.
 */
package audio.spectrum;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpectrumAnalyzerTest {
    @Test
    public void analyzeLeavesTheToneSpectrumInTheCallersBuffer() {
        double[] samples = new double[64];
        for (int n = 0; n < 64; n++) {
            // Exactly 8 cycles fit in 64 samples, so with no window the whole tone falls in bin 8,
            // with real part 64 / 2 = 32.
            samples[n] = Math.cos(2 * Math.PI * 8 * n / 64);
        }
        new SpectrumAnalyzer(8000, 64, WindowType.RECTANGULAR).analyze(samples);
        // Real part of bin 8 at index 16, imaginary part at 17; no DC.
        assertEquals(32, samples[16], 1e-9);
        assertEquals(0, samples[17], 1e-9);
        assertEquals(0, samples[0], 1e-9);
        assertEquals(0, samples[18], 1e-9);
    }
}
