/*
 * Consumes every touch event on the view it is set on, so that view swallows all touches.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class PianoLockTouchBlocker implements View.OnTouchListener {
    PianoLockTouchBlocker(ActivityTilesAnimPianoShift_Lock activityTilesAnimPianoShift_Lock) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
