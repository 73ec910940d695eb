/*
 * Sends presses and releases on the offset game to its static handleTileTouch and
 * handleLongTileRelease methods, so taps and long-tile releases are handled for each finger.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class OffsetTouchListener2 implements View.OnTouchListener {
    final ActivityTilesAnimOffset offset;

    OffsetTouchListener2(ActivityTilesAnimOffset activityTilesAnimOffset, OffsetTouchListener offsetTouchListener) {
        this.offset = activityTilesAnimOffset;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Down events of the first or any later finger go to handleTileTouch, and up events go to
        // handleLongTileRelease, each with that finger's position. Moves are ignored, and
        // returning true keeps the gesture's later events coming here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN /*0*/:
                ActivityTilesAnimOffset.handleTileTouch(this.offset, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_UP /*1*/:
                ActivityTilesAnimOffset.handleLongTileRelease(this.offset, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ActivityTilesAnimOffset.handleTileTouch(this.offset, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_POINTER_UP /*6*/:
                ActivityTilesAnimOffset.handleLongTileRelease(this.offset, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
        }
        return true;
    }
}
