// Stands in for javax.sound.sampled.SourceDataLine, which Android lacks: a line that plays the PCM
// bytes written to it; app.audio.AudioOutput implements it.
package app.media.api.sound.pcm;

public interface AudioSink {
    void open(AudioFormat format, int sessionId);

    void start();

    int write(byte[] buf, int off, int len);

    void release();

    boolean isOpen();

    int getSessionId();

    AudioFormat getFormat();
}
