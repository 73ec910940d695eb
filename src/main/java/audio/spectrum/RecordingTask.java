/*
 * Background loop that, while the recorder's recording flag is true, captures one buffer of 16-bit
 * audio, scales it to doubles, analyses it and appends a FrameSnapshot to results.
 */
package audio.spectrum;

import android.os.AsyncTask;

class RecordingTask extends AsyncTask<Void, Void, Void> {
    final AudioRecorder recorder;

    RecordingTask(AudioRecorder audioRecorder, SpectrumPlaceholder unused) {
        recorder = audioRecorder;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        while(recorder.recording) {
            short[] soundBuffer = new short[recorder.bufferSize];
            double[] buf = new double[recorder.bufferSize];

            FrameSnapshot snapshot = new FrameSnapshot(recorder, null);

            recorder.audioRecord.startRecording();
            int numSamplesRead = recorder.audioRecord.read(soundBuffer, 0, recorder.bufferSize);
            recorder.audioRecord.stop();

            // New arrays start zeroed, so unread samples, or all of them after a negative read
            // result, stay 0.0; a sample of 16384 scales to 0.5.
            for(int i = 0; i < recorder.bufferSize && i < numSamplesRead; i++) {
                buf[i] = (double)soundBuffer[i] / 32768.0;
            }
            recorder.analyzer.analyze(buf);

            recorder.results.add(snapshot);
        }
        return null;
    }
}
