/*
 * Mutable box for an int, so callers can share and change one value by reference.
 */
package com.prirara.piano.tiles.free;

public class IntHolder {
    public int value;
}
