package com.cyvotro;

/**
 * The sheet music that J shades the notes of.
 */
public interface N {
    /**
     * Shades the notes at pulse time current and unshades those at previous (-10 for none); scroll
     * 1 scrolls to them at once, 2 smoothly while playing, 3 not at all.
     */
    void a(int current, int previous, int scroll);
}
