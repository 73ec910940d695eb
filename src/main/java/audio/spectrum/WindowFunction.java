/*
 * Precomputes one multiplier per sample for the chosen window shape, then scales sample buffers in
 * place by those multipliers before an FFT. apply needs a buffer exactly as long as the window and
 * returns the same array it modified.
 */
package audio.spectrum;

public class WindowFunction {
    private double[] coefficients;
    private int length;
    private WindowType type;

    public double[] apply(double[] data) {
        if(data.length != length) {
            throw new IllegalArgumentException("Window is not applicable to this number of samples");
        }

        for(int i = 0; i < data.length; i++) {
            data[i] *= coefficients[i];
        }
        return data;
    }

    public WindowFunction(int length, WindowType type) {
        double[] coefficients = new double[length];
        int halfLength = length / 2;
        switch(type) {
            case BARTLETT:
                for(int i = 0; i < length; i++) {
                    // Triangle peaking at 1.0 in the middle: with length 256, halfLength is 128,
                    // so i=0 gives 0.0, i=128 gives 1.0 and i=255 gives 1/128.
                    coefficients[i] = 1.0F - Math.abs((i - halfLength) / (double)halfLength);
                }
                break;
            case HANN:
                // n runs from -halfLength up to halfLength-1, so n=0 lands mid-buffer with weight
                // 1.0; dividing by halfLength+1 keeps the end weights above zero.
                double phase = Math.PI / (double)(halfLength + 1);
                for(int n = -halfLength; n < halfLength; n++) {
                    coefficients[halfLength + n] = 0.5 + 0.5 * Math.cos(phase * (double)n);
                }
                break;
            case HAMMING:
                phase = Math.PI / (double)halfLength;
                for(int n = -halfLength; n < halfLength; n++) {
                    coefficients[halfLength + n] = 0.54f + 0.46f * Math.cos(phase * (double)n);
                }
                break;
            case BLACKMAN:
                double factor = Math.PI / (double)halfLength;
                for(int n = -halfLength; n < halfLength; n++) {
                    coefficients[halfLength + n] = 0.42f + 0.5f * Math.cos(n * factor) + 0.08f * Math.cos(2 * n * factor);
                }
                break;
            default:
                for(int i = 0; i < length; i++) {
                    coefficients[i] = 1.0F;
                }
                break;
        }
        this.coefficients = coefficients;
        this.length = length;
        this.type = type;
    }
}
