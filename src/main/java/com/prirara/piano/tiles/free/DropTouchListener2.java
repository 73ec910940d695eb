/*
 * Forwards touches on one tile to its drop activity. A down passes the tile and the touch's y
 * position to onTileTapped; an up marks the tile pressed only when its count is 1.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class DropTouchListener2 implements View.OnTouchListener {
    final TileView2 tile;
    final ActivityTiles2TouDrop activity;

    DropTouchListener2(ActivityTiles2TouDrop activity, TileView2 tile) {
        this.activity = activity;
        this.tile = tile;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.onTileTapped(this.tile, motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (this.tile.count != 1) {
                    break;
                } else {
                    this.tile.pressed = true;
                    break;
                }
        }
        // Returning true consumes every event, so this tile keeps receiving the rest of each
        // gesture, including the up.
        return true;
    }
}
