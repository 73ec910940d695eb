// Stands in for javax.sound.sampled.UnsupportedAudioFileException, which Android lacks: thrown by
// app.codec.FormatReader for a stream it can't read.
package app.media.api.sound.pcm;

public class UnsupportedAudioFileException extends Exception {
}
