package com.cyvotro;

/**
 * The piano that MidiPlayer shades the keys of.
 */
public interface Piano {
    /**
     * Shades the keys played at pulse time current and unshades those at previous (-10 for none).
     */
    void shadeNotes(int current, int previous);
}
