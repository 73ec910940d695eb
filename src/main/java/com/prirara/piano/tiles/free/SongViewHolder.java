/*
 * Holds the views of one song list row so a recycled row skips findViewById; the adapter fills
 * every field and stores the holder in the row's tag.
 */
package com.prirara.piano.tiles.free;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// ViewHolder class for caching views
 public final class SongViewHolder {

     public TextView titleView;
     public TextView artistView;
     public ArrayList achieveViews = new ArrayList<>();
     public ImageView achieveView2;
     public ImageView achieveView1;
     public ImageView achieveView3;

     public TextView numberView;
     public Button playButton;

     public SongViewHolder(SongListFragment3 fragment) {}

}
