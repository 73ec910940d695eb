/*
 * Object that RecordingTask creates and appends to AudioRecorder's results once per captured
 * frame.
 */
package audio.spectrum;

class FrameSnapshot {
    FrameSnapshot(AudioRecorder audioRecorder, SpectrumPlaceholder unused) {
    }
}
