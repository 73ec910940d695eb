package audio.spectrum;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.ArrayList;

/**
 * Singleton for recording audio and analysing its frequency spectrum
 */
public class AudioRecorder {
    private static AudioRecorder instance;

    private RecordingTask task;

    ArrayList results = null;
    int bufferSize = 256;
    boolean recording = false;
    /**
     * The FFT size matches bufferSize, because analyze rejects buffers of any other length; the
     * sample rate is the recorder's 8000 Hz.
     */
    SpectrumAnalyzer analyzer = new SpectrumAnalyzer(8000, 256, WindowType.HANN);
    AudioRecord audioRecord;

    public static AudioRecorder getInstance() {
        if(instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    private AudioRecorder() {
        // Mono 16-bit PCM at 8000 Hz. The AudioRecord is given the minimum buffer size reported
        // for that format.
        int buffer = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffer);
    }

    public void startRecording() {
        recording = true;
        // Each start replaces results with a fresh list and launches a new background task.
        results = new ArrayList<FrameSnapshot>();
        task = new RecordingTask(this, null);
        task.execute(null, null, null);
    }
}
