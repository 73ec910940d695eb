package com.cyvotro;

/**
 * Options J plays a MIDI file with.
 */
public class M {
    /**
     * Pulse time that playback starts from.
     */
    public int l;
    /**
     * Pulses from l at which playback resumes; J sets it on each start.
     */
    public int v;
    /**
     * Whether to play only the measures x to y.
     */
    public boolean w;
    public int x;
    public int y;
}
