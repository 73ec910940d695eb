/*
 * Tests matchesAny against a stub matcher. Its expand lists a mono and a stereo 16-bit candidate
 * at the request's rate for signed PCM and nothing for other encodings, and its apply returns the
 * stream unchanged.
 */
package app.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.media.api.sound.pcm.AudioFormat;
import app.media.api.sound.pcm.AudioInputStream;
import app.media.api.sound.pcm.Encoding;

import org.junit.Test;

public class FormatMatcherTest {
    /** Converts signed PCM to 16-bit mono or stereo at the requested rate. */
    private final FormatMatcher matcher = new FormatMatcher() {
        @Override
        public AudioFormat[] expand(Encoding encoding, AudioFormat request) {
            // Any other encoding expands to an empty array, so no format can match it.
            if (encoding != Encoding.PCM_SIGNED)
                return new AudioFormat[0];
            return new AudioFormat[] {new AudioFormat(request.getSampleRate(), 16, 1, true, false),
                    new AudioFormat(request.getSampleRate(), 16, 2, true, false)};
        }

        @Override
        public AudioInputStream apply(AudioFormat target, AudioInputStream stream) {
            return stream;
        }
    };

    @Test
    public void matchesAnyFindsTheFormatAmongTheExpandedOnes() {
        AudioFormat request = new AudioFormat(8000f, 16, 2, true, false);
        // The first format equals the stereo candidate. The second differs from it only in the
        // last constructor argument and the third only in the fourth, so both miss.
        assertTrue(matcher.matchesAny(new AudioFormat(8000f, 16, 2, true, false), request));
        assertFalse(matcher.matchesAny(new AudioFormat(8000f, 16, 2, true, true), request));
        assertFalse(matcher.matchesAny(new AudioFormat(8000f, 16, 2, false, false), request));
    }
}
