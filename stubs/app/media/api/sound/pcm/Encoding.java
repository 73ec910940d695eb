// Stands in for javax.sound.sampled.AudioFormat.Encoding, which Android lacks: the kind of sample
// data an AudioFormat holds.
package app.media.api.sound.pcm;

public class Encoding {
    public static final Encoding PCM_SIGNED = new Encoding();
    public static final Encoding PCM_UNSIGNED = new Encoding();
}
