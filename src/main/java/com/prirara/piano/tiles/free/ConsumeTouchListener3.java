/*
 * Blocks the view's own touch handling by claiming each event; the activity passed to the
 * constructor is discarded.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event.
class ConsumeTouchListener3 implements View.OnTouchListener {

    ConsumeTouchListener3(ActivityTilesAnimPianoShift shift) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
