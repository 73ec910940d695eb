/*
 * Public-field holder for the views of one song row, plus a list for its achievement icons; it has
 * no behavior.
 */
package com.prirara.piano.tiles.free;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SongRowHolder {

    public SongRowHolder(SongListFragment2 songListFragment2) {
    }

    public TextView titleText;
    public TextView hotText;
    public TextView artistText;
    public TextView numberText;
    public Button playButton;
    public ImageView achieveIcon1;
    public ImageView achieveIcon2;
    public ImageView lockIcon;
    public ImageView achieveIcon3;
    public ImageView favoriteIcon;
    /**
     * Created with each holder, so every row gets its own list.
     */
    public ArrayList achieveIcons = new ArrayList();
}
