/*
 * Routes touches on the drop activity to its tap and hold handlers, using the coordinates of the
 * pointer that caused each event.
 */
package com.prirara.piano.tiles.free;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MultiTouchDropListener implements View.OnTouchListener {
    final ActivityTiles2TouDrop drop;

    MultiTouchDropListener(ActivityTiles2TouDrop activityTiles2TouDrop, DropTouchListener2 dropTouchListener2) {
        this.drop = activityTiles2TouDrop;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The first finger's ACTION_DOWN only logs. A later finger's press runs handleTap, and its
        // release runs handleHold. Returning true keeps this view receiving the rest of the
        // gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN /*0*/:
                Log.d("abc", "*******************************_DOWN************************====" + event.getActionMasked());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.drop.handleTap(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                // falls through: a pointer down is followed by the pointer-up handling
            case MotionEvent.ACTION_POINTER_UP /*6*/:
                this.drop.handleHold(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                break;
        }
        return true;
    }
}
