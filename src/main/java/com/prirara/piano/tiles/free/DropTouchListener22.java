/*
 * Relays touches on a single tile to ActivityTiles2TouDrop. A down reports the tile and its touch
 * y to onTileTapped; on an up, pressed is set only if count equals 1.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class DropTouchListener22 implements View.OnTouchListener {
    final TileView2 tile;
    final ActivityTiles2TouDrop activity;

    DropTouchListener22(ActivityTiles2TouDrop activity, TileView2 tile) {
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
        // Consuming each event by returning true makes the later up of the same gesture arrive
        // here.
        return true;
    }
}
