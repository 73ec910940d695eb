package com.cyvotro;

/**
 * Options MidiPlayer plays a MIDI file with.
 */
public class MidiOptions {
    /**
     * Pulse time that playback starts from.
     */
    public int shiftTime;
    /**
     * Pulses from shiftTime at which playback resumes; MidiPlayer sets it on each start.
     */
    public int pauseTime;
    /**
     * Whether to play only the measures playMeasuresInLoopStart to playMeasuresInLoopEnd.
     */
    public boolean playMeasuresInLoop;
    /**
     * Measure numbers, both ends inclusive. Measure n spans pulses n * measure up to (n + 1) *
     * measure.
     */
    public int playMeasuresInLoopStart;
    public int playMeasuresInLoopEnd;
}
