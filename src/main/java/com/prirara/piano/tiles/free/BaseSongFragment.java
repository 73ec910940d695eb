/*
 * An empty androidx Fragment subclass that SongListFragment2 extends.
 */
package com.prirara.piano.tiles.free;

public class BaseSongFragment extends androidx.fragment.app.Fragment {
}
