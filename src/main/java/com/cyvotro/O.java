package com.cyvotro;

/**
 * The piano that J shades the keys of.
 */
public interface O {
    /**
     * Shades the keys played at pulse time current and unshades those at previous (-10 for none).
     */
    void b(int current, int previous);
}
