/*
 * Maps raw multi-touch events on the piano play area to the activity's static press, move and
 * release handlers. Each call passes the x and y of the pointer that caused the event.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Multi-touch: ACTION_DOWN and POINTER_DOWN press; UP and POINTER_UP release; MOVE follows hold
 * notes.
 */
class PianoMultiTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimPiano activity;

    PianoMultiTouchListener(ActivityTilesAnimPiano activity, TileRiseUpdateListener tileRiseUpdateListener) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // For POINTER_DOWN and POINTER_UP, getActionIndex picks the pointer that went down or up.
        // For DOWN, UP and MOVE it is 0, the first pointer.
        int actionIndex = motionEvent.getActionIndex();
        motionEvent.getPointerId(actionIndex);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                ActivityTilesAnimPiano.onTilePressed(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
            case MotionEvent.ACTION_UP:
                ActivityTilesAnimPiano.onHoldReleased(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are forwarded only while holdActive is set, and only the first pointer's
                // position is reported.
                if (this.activity.holdActive) {
                    ActivityTilesAnimPiano.onHoldMoved(this.activity, motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()));
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                ActivityTilesAnimPiano.onHoldReleased(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
        }
        // Returning true consumes every event, so later pointer events of the same gesture keep
        // arriving here.
        return true;
    }
}
