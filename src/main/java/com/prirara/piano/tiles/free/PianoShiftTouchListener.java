package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class PianoShiftTouchListener implements android.view.View.OnTouchListener {

    /**
     * Down and pointer-down start a touch, pointer-up and up end it. Move only checks the tile
     * while longPressActive is set. Every event is consumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int i = event.getActionIndex();
        switch (event.getActionMasked()) {
            case 0: // '\0'
            case 5: // '\005'
                ActivityTilesAnimPianoShift.onTileTouched(activity, event.getX(i), event.getY(i));
                return true;

            case 6: // '\006'
                ActivityTilesAnimPianoShift.onRingReleased(activity, event.getX(i), event.getY(i));
                return true;

            // Action 2 is a move event. Only the tile under the action index pointer is checked.
            case 2: // '\002'
                if(activity.longPressActive)
                    ActivityTilesAnimPianoShift.onRingMoved(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                return true;

            default:
                return true;

            case 1: // '\001'
                break;
        }
        // Only action 1, the last finger lifting, reaches this point.
        ActivityTilesAnimPianoShift.onRingReleased(activity, event.getX(i), event.getY(i));
        return true;
    }

    final ActivityTilesAnimPianoShift activity;

    PianoShiftTouchListener(ActivityTilesAnimPianoShift shiftActivity, BonusFloatAnimationListener shiftGestureHelper) {
        activity = shiftActivity;
    }
}
