// Stands in for javax.sound.sampled.AudioInputStream, which Android lacks: the audio data that
// app.codec's readers and converters hand back.
package app.media.api.sound.pcm;

public class AudioInputStream {
}
