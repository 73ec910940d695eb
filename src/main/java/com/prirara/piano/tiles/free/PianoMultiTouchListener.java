package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Multi-touch: ACTION_DOWN and POINTER_DOWN (0 and 5) press; UP and POINTER_UP (1 and 6) release;
 * MOVE (2) follows hold notes.
 */
class PianoMultiTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimPiano activity;

    PianoMultiTouchListener(ActivityTilesAnimPiano activity, TileRiseUpdateListener tileRiseUpdateListener) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionIndex = motionEvent.getActionIndex();
        motionEvent.getPointerId(actionIndex);
        switch (motionEvent.getActionMasked()) {
            case 0:
            case 5:
                ActivityTilesAnimPiano.onTilePressed(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
            case 1:
                ActivityTilesAnimPiano.onHoldReleased(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
            case 2:
                if (this.activity.holdActive) {
                    // For MOVE the action index is 0, so only the first pointer is tracked.
                    ActivityTilesAnimPiano.onHoldMoved(this.activity, motionEvent.getX(motionEvent.getActionIndex()), motionEvent.getY(motionEvent.getActionIndex()));
                    break;
                }
                break;
            case 6:
                ActivityTilesAnimPiano.onHoldReleased(this.activity, motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
        }
        return true;
    }
}
