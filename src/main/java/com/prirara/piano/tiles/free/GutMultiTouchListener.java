package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends pointer down, move and up events to the activity and consumes every event.
 */
class GutMultiTouchListener implements  View.OnTouchListener {
    final ActivityTilesAnimClsssicGut activity;

    GutMultiTouchListener(ActivityTilesAnimClsssicGut gutTilesAnimClassic, TileAnimationUpdateListener root) {
        this.activity = gutTilesAnimClassic;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int actionIndex = event.getActionIndex();
        event.getPointerId(actionIndex);
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            // 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN; these end in break, so nothing
            // falls through to up.
            case 0:
            case 5:
                ActivityTilesAnimClsssicGut.handleTileDown(activity, event.getX(actionIndex), event.getY(actionIndex));
            case 3:
            case 4:
            default:
                break;
            case 1:
                ActivityTilesAnimClsssicGut.handleLongTileUp(activity, event.getX(actionIndex), event.getY(actionIndex));
                break;
            // 2 is ACTION_MOVE, which is only forwarded while a hold is in progress.
            case 2:
                if (activity.holdingLong) {
                    ActivityTilesAnimClsssicGut.handleLongTileMove(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                }
                break;
            // 6 is ACTION_POINTER_UP and is handled like ACTION_UP.
            case 6:
                ActivityTilesAnimClsssicGut.handleLongTileUp(activity, event.getX(actionIndex), event.getY(actionIndex));
        }

        return true;
    }
}
