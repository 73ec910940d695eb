/*
 * Declares an empty public interface with no methods.
 */
package com.prirara.piano.tiles.free;

public interface MarkerInterface {
}
