/*
 * Empty type taken as a constructor parameter by FrameSnapshot and RecordingTask, which receive
 * null.
 */
package audio.spectrum;

class SpectrumPlaceholder {
}
