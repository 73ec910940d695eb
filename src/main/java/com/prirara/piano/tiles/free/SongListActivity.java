package com.prirara.piano.tiles.free;

import android.widget.ListView;

/**
 * Holds the song list view with its titles and levels.
 */
public class SongListActivity extends BaseSongFragment {

    /**
     * Static, so these are shared by all instances and outlive any one of them.
     */
    public static ListView songList;
    public static String[] titles;
    public static int[] levels;
}
