package com.cyvotro;

/**
 * The sheet music that MidiPlayer shades the notes of.
 */
public interface SheetMusic {
    /**
     * Shades the notes at pulse time current and unshades those at previous (-10 for none); scroll
     * 1 scrolls to them at once, 2 smoothly while playing, 3 not at all.
     */
    void shadeNotes(int current, int previous, int scroll);
}
