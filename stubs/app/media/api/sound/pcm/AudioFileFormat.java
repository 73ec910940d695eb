// Stands in for javax.sound.sampled.AudioFileFormat, which Android lacks: the file format that
// app.codec.FormatReader reads from a stream's header.
package app.media.api.sound.pcm;

public class AudioFileFormat {
}
