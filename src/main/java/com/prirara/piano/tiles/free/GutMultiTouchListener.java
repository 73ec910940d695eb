package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends pointer down, move and up events to the activity and consumes every event.
 */
class GutMultiTouchListener implements  View.OnTouchListener {
    final ActivityTilesAnimClsssicGut activity;

    GutMultiTouchListener(ActivityTilesAnimClsssicGut activity, TileAnimationUpdateListener unused) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            // Down and pointer down end in break, so nothing falls through to up.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                ActivityTilesAnimClsssicGut.handleTileDown(activity, event.getX(actionIndex), event.getY(actionIndex));
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
            case MotionEvent.ACTION_UP:
                ActivityTilesAnimClsssicGut.handleLongTileUp(activity, event.getX(actionIndex), event.getY(actionIndex));
                break;
            // A move is only forwarded while a hold is in progress.
            case MotionEvent.ACTION_MOVE:
                if (activity.holdingLong) {
                    ActivityTilesAnimClsssicGut.handleLongTileMove(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                }
                break;
            // A pointer up is handled like an up.
            case MotionEvent.ACTION_POINTER_UP:
                ActivityTilesAnimClsssicGut.handleLongTileUp(activity, event.getX(actionIndex), event.getY(actionIndex));
        }

        return true;
    }
}
