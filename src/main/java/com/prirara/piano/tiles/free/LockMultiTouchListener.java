package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

final class LockMultiTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimPianoShift_Lock activity;


    LockMultiTouchListener(ActivityTilesAnimPianoShift_Lock lock, LockRingUpdateListener ringUpdateListener) {
        activity = lock;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionIndex names the pointer that changed, so a second finger going down or up
        // reports its own coordinates, not the first finger's.
        int pointerIndex = event.getActionIndex();
        int action = event.getActionMasked();

        // Down and pointer-down go to handleTouchDown, and up and pointer-up go to handleTouchUp.
        // Moves reach handleTouchMove only while longTouchedNote is set, and all other actions are
        // ignored.
        switch (action) {
            default:
                break;

            case MotionEvent.ACTION_MOVE:
                if (activity.longTouchedNote) {
                    ActivityTilesAnimPianoShift_Lock.handleTouchMove(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
                    break;
                }
                break;


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                ActivityTilesAnimPianoShift_Lock.handleTouchUp(activity, event.getX(pointerIndex), event.getY(pointerIndex));
                break;


            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                ActivityTilesAnimPianoShift_Lock.handleTouchDown(activity, event.getX(pointerIndex), event.getY(pointerIndex));
                break;

        }

        // Returning true for every event keeps the rest of the gesture, including later pointers,
        // coming to this listener.
        return true;
    }
}
