/*
 * Plays PCM bytes through an Android AudioTrack as an audio sink. open builds a streaming track
 * for a mono or stereo format in the given audio session, start begins playback, write forwards
 * bytes to the track and release stops and frees it. The track field is the state the methods
 * share: while it is null, write returns 0, start does nothing, isOpen and isPlaying are false and
 * getSessionId gives 0, so calls should go open, then start and write, then release.
 */
package app.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import app.media.api.sound.pcm.AudioFormat;
import app.media.api.sound.pcm.AudioSink;

public class AudioOutput implements AudioSink {

    private AudioTrack track;
    private AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
    private int sessionId;

    public boolean isPlaying(){
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public AudioOutput(AudioFormat format) {
        this.format = format;
    }

    @Override
    public int write(byte[] buf, int off, int len) {
        if (track != null)
            return track.write(buf, off, len);
        return 0;
    }

    @Override
    public void release() {
        if (track != null) {
            track.stop();
            track.release();
            // Clearing the field turns later writes and starts into no-ops until open builds a new
            // track.
            track = null;
        }
    }

    @Override
    public void open(AudioFormat format, int sessionId) {
        this.format = format;
        this.sessionId = sessionId;
        // The float rate is cut to an int, so 44100.0 becomes 44100.
        int sampleRate = (int) format.getSampleRate();
        int channelConfig;
        if (format.getChannels() == 1)
            channelConfig = android.media.AudioFormat.CHANNEL_OUT_MONO;
        else if (format.getChannels() == 2)
            channelConfig = android.media.AudioFormat.CHANNEL_OUT_STEREO;
        else
            throw new IllegalArgumentException("format.getChannels() must in (1,2)");
        // Encoding is always 16-bit PCM in stream mode, whatever sample size the format holds; the
        // buffer is the minimum for that format and the track joins the given audio session.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                android.media.AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(sampleRate, channelConfig, android.media.AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.MODE_STREAM, sessionId);
    }

    @Override
    public int getSessionId() {
        return track != null ? sessionId : 0;
    }

    @Override
    public AudioFormat getFormat() {
        return format;
    }

    @Override
    public boolean isOpen() {
        return track != null;
    }

    @Override
    public void start() {
        if (track != null)
            track.play();
    }
}
