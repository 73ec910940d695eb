/*
 * Holds one song-list row's views so a recycled row is rebound without finding its children again.
 * achieveIcons keeps the three badge views in slot order.
 */
package com.prirara.piano.tiles.free;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SongViewHolder2 {
   public ImageView achieveOne;
   public ImageView achieveThree;
   public ImageView achieveTwo;
   public ArrayList achieveIcons = new ArrayList();
   public TextView artist;
   public ImageView favouriteIcon;
   public TextView hotView;
   public TextView number;
   public Button playButton;
   public TextView title;

   public SongViewHolder2(SongListFragment fragment) {
   }
}
