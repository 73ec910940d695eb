/*
 * Checks WindowFunction.apply for the Hann, rectangular and Bartlett shapes, and its length check.
 * apply scales the caller's array in place and returns that same array.
 */
package audio.spectrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class WindowFunctionTest {
    @Test
    public void hannWindowScalesSamplesInPlacePeakingAtTheCentre() {
        double[] data = {2, 2, 2, 2};
        double[] out = new WindowFunction(4, WindowType.HANN).apply(data);
        assertSame(data, out);
        assertEquals(2.0, out[2], 1e-9);
        // The expected value uses a weight of 0.5 + 0.5·cos(π/3·−2) = 0.25 at index 0, so 2
        // becomes 0.5, while index 2 keeps a weight of 1.
        assertEquals(2 * (0.5 + 0.5 * Math.cos(Math.PI / 3 * -2)), out[0], 1e-9);
    }

    @Test
    public void rectangularWindowLeavesSamplesUnchanged() {
        assertArrayEquals(new double[] {1, -3, 5}, new WindowFunction(3, WindowType.RECTANGULAR).apply(new double[] {1, -3, 5}), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesABufferOfAnotherLength() {
        new WindowFunction(4, WindowType.HAMMING).apply(new double[3]);
    }

    @Test
    public void bartlettWindowRisesLinearlyToTheCentre() {
        // With length 4 the Bartlett weights run 0, 0.5, 1, 0.5, so an array of ones comes back
        // holding the weights themselves.
        assertArrayEquals(new double[] {0, 0.5, 1, 0.5}, new WindowFunction(4, WindowType.BARTLETT).apply(new double[] {1, 1, 1, 1}), 1e-9);
    }
}
