/*
 * Forwards touches on the drop screen to the activity's static handlers. A first finger down taps
 * a tile at its coordinates, and the last finger up releases the trail there.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class DropTouchListener implements View.OnTouchListener {
    final ActivityTilesDrop activity;

    DropTouchListener(ActivityTilesDrop activity, TouchDropListener dropListener) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ActivityTilesDrop.tapTile(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_UP:
                ActivityTilesDrop.releaseTrail(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
        }
        // Returning true for every event, handled or not, keeps this view the target for the rest
        // of the gesture, so the ACTION_UP reaches it.
        return true;
    }

}
