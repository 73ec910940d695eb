/*
 * Robolectric tests of AudioOutput's life cycle: open with a format and a second int argument,
 * start, write bytes, and release.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.media.api.sound.pcm.AudioFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioOutputTest {
    @Test
    public void playsWhatIsWrittenBetweenOpenAndRelease() {
        // 16-bit stereo at 22050 Hz. The 8192 given to open is what getSessionId reports below.
        AudioFormat format = new AudioFormat(22050f, 16, 2, true, false);
        AudioOutput output = new AudioOutput(format);
        assertFalse(output.isOpen());
        output.open(format, 8192);
        output.start();
        assertTrue(output.isPlaying());
        assertEquals(8192, output.getSessionId());
        assertEquals(400, output.write(new byte[400], 0, 400));
        output.release();
        assertFalse(output.isOpen());
        assertFalse(output.isPlaying());
        // After release, a write accepts nothing and returns 0 instead of the 400 it took while
        // open.
        assertEquals(0, output.write(new byte[400], 0, 400));
    }

    @Test
    public void opensATrackOfItsOwnBufferSizeForAnOrdinarySessionId() {
        AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
        AudioOutput output = new AudioOutput(format);
        // With 0 as open's second argument, the output still starts playing and accepts a full
        // 400-byte write.
        output.open(format, 0);
        output.start();
        assertTrue(output.isPlaying());
        assertEquals(400, output.write(new byte[400], 0, 400));
    }
}
