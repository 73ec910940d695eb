// Stands in for javax.sound.sampled.AudioFormat, which Android lacks: a PCM format that app.audio
// and app.codec describe audio with.
package app.media.api.sound.pcm;

public class AudioFormat {
    private final Encoding encoding;
    private final float sampleRate;
    private final int sampleSizeInBits;
    private final int channels;
    private final boolean bigEndian;

    public AudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian) {
        this.encoding = signed ? Encoding.PCM_SIGNED : Encoding.PCM_UNSIGNED;
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
        this.bigEndian = bigEndian;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    /**
     * Whether format has this format's encoding, sample rate, sample size and channels, and its byte
     * order where samples are wider than a byte.
     */
    public boolean matches(AudioFormat format) {
        // Unlike javax.sound.sampled, a NOT_SPECIFIED rate or sample size in format is no wildcard
        // here.
        return encoding == format.encoding && sampleRate == format.sampleRate && sampleSizeInBits == format.sampleSizeInBits
                && channels == format.channels && (sampleSizeInBits <= 8 || bigEndian == format.bigEndian);
    }
}
