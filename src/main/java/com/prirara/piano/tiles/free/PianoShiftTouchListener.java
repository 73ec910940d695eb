package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class PianoShiftTouchListener implements android.view.View.OnTouchListener {

    /**
     * Down and pointer-down start a touch, pointer-up and up end it. Move only checks the tile
     * while longPressActive is set. Every event is consumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                ActivityTilesAnimPianoShift.onTileTouched(activity, event.getX(pointerIndex), event.getY(pointerIndex));
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                ActivityTilesAnimPianoShift.onRingReleased(activity, event.getX(pointerIndex), event.getY(pointerIndex));
                return true;

            // Only the tile under the action index pointer is checked.
            case MotionEvent.ACTION_MOVE:
                if(activity.longPressActive)
                    ActivityTilesAnimPianoShift.onRingMoved(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                return true;

            default:
                return true;

            case MotionEvent.ACTION_UP:
                break;
        }
        // Only ACTION_UP, the last finger lifting, reaches this point.
        ActivityTilesAnimPianoShift.onRingReleased(activity, event.getX(pointerIndex), event.getY(pointerIndex));
        return true;
    }

    final ActivityTilesAnimPianoShift activity;

    PianoShiftTouchListener(ActivityTilesAnimPianoShift shiftActivity, BonusFloatAnimationListener shiftGestureHelper) {
        activity = shiftActivity;
    }
}
