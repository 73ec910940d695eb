package audio.spectrum;

public class SpectrumAnalyzer {
    private int sampleRate;
    private int fftSize;
    private org.jtransforms.fft.DoubleFFT_1D fft;
    private WindowFunction window;
    private double[] buffer;
    private double[] magnitudes;
    private boolean transformed;

    /**
     * Analyze a buffer of samples
     * @param samples Array of samples: doubles on a range -1.0 to 1.0
     * @return PeakResult specifying peak frequency and magnitude
     */
    public PeakResult analyze(double[] samples) {
        // The window, buffer and magnitude arrays are all sized from fftSize, so any other length
        // is rejected here.
        if(samples.length != fftSize) {
            throw new IllegalArgumentException("Size of sound data buffer is not equal to FFT size");
        }

        // Apply a windowing function to the raw sample buffer.
        window.apply(samples);

        // buffer is the caller's array, so windowing overwrites the caller's samples in place and
        // the magnitudes are read back from it.
        buffer = samples;
        transformed = true;
        fft.realForward(buffer);
        double peak = -1;
        int peakPos = -1;

        if(!transformed) {
            transformed = true;
            fft.realForward(buffer);
        }
        // Real components are in the even-numbered elements.
        // Imaginary parts are in the odd-numbers elements.
        // Calculate the magnitudes of the first (n/2) frequency points from the FFT output.
        for (int j = 0; j < buffer.length / 2; j++)
        {
            // To get the magnitude we use Pythagoras since each result is a complex number.
            double re = buffer[2 * j];               // Real
            double im = buffer[2 * j + 1];          // Imaginary
            magnitudes[j] = Math.sqrt((re * re) + (im * im));
        }

        // Search the array for its peak frequency.
        for (int i = 0; i < magnitudes.length; i++) {
            if (magnitudes[i] > peak) {
                peak = magnitudes[i];
                peakPos = i;
            }
        }

        // Convert the peak frequency from 'array coordinates' back to real world Hz values.
        double freq = (double) sampleRate * peakPos / fftSize;

        // Magnitudes are never negative and peak starts at -1, so the first bin always sets
        // peakPos when there is at least one bin.
        return new PeakResult(freq, magnitudes[peakPos]);
    }

    public SpectrumAnalyzer(int sampleRate, int fftSize, WindowType windowType) {
        this.sampleRate = sampleRate;
        this.fftSize = fftSize;
        this.fft = new org.jtransforms.fft.DoubleFFT_1D(this.fftSize);
        this.window = new WindowFunction(fftSize, windowType);
        this.buffer = new double[fftSize];
        // Only the first half of the bins is kept, e.g. 256 samples give 128 magnitudes.
        this.magnitudes = new double[fftSize / 2];
        this.transformed = false;
    }
}
