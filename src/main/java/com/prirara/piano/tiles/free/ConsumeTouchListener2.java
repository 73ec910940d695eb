/*
 * Touch listener that returns true for every event, so the view consumes each touch; the activity
 * argument is ignored.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {
    ConsumeTouchListener2(ActivityTilesAnimClsssicGutShift activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
