/*
 * A non-clickable plain view that holds a TileView2, a pressed flag and a link to another
 * TileView3.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

@SuppressLint("NewApi")
public class TileView3 extends View {
    TileView2 tile;
    boolean pressed;
    TileView3 linked;

    public TileView3(Activity activity) {
        super(activity);
        setClickable(false);
    }
}
