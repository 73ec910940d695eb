// Stands in for javax.sound.sampled.AudioFormat.Encoding, which Android lacks: the kind of sample
// data an AudioFormat holds.
package app.media.api.sound.pcm;

public class FormatHint {
    public static final FormatHint PCM_SIGNED = new FormatHint();
    public static final FormatHint PCM_UNSIGNED = new FormatHint();
}
