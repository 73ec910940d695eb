package com.prirara.piano.tiles.free;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Per-row view holder for the song list; it keeps the row's views so they need not be looked up
 * again.
 */
public final class SongRowHolder {

    public SongRowHolder(SongListFragment2 songListFragment2) {
    }

    public TextView titleText;
    public TextView levelText;
    public TextView artistText;
    public TextView durationText;
    public Button playButton;
    public ImageView coverImage;
    public ImageView statusIcon;
    public ImageView badgeIcon;
    public ImageView lockIcon;
    public ImageView rankIcon;
    public ArrayList items = new ArrayList();
}
