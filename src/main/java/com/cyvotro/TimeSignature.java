package com.cyvotro;

/**
 * Time signature and tempo of a MIDI file, in pulses.
 */
public class TimeSignature {
    private final int quarter;
    private final int measure;
    private final int tempo;

    /**
     * measure arrives already in pulses per measure; MidiFile never passes a tempo of 0.
     */
    TimeSignature(int quarter, int measure, int tempo) {
        this.quarter = quarter;
        this.measure = measure;
        this.tempo = tempo;
    }

    /**
     * Pulses per millisecond at the tempo, which counts microseconds per quarter note.
     */
    public double pulsesPerMsec() {
        // Quarter 480 at tempo 500000 gives 480 * 1000 / 500000 = 0.96 pulses per ms.
        return quarter * 1000.0 / tempo;
    }

    /**
     * Pulses per measure.
     */
    public int getMeasure() {
        return measure;
    }

    /**
     * Pulses per quarter note.
     */
    public int getQuarter() {
        return quarter;
    }
}
