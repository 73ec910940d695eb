/*
 * Checks that startRecording stores one result per buffer read while the recorder's recording flag
 * stays set.
 */
package audio.spectrum;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {
    private int reads;

    @Test
    public void startRecordingAddsOneSnapshotPerRecordedBuffer() {
        // Runs AsyncTask work inline on the test thread, so any recording task has finished before
        // the assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AudioRecorder recorder = AudioRecorder.getInstance();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Each read puts one sample in the buffer and reports the whole requested size as
                // read.
                data[offset] = 1000;
                // The third buffer is the last one.
                recorder.recording = ++reads < 3;
                return size;
            }
        });
        recorder.startRecording();
        assertEquals(3, recorder.results.size());
    }
}
