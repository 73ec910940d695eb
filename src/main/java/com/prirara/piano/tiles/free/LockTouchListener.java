package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

final class LockTouchListener implements View.OnTouchListener {

    final ActivityTilesAnimPianoShift_Lock activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // only a finger-down on the start tile before it is tapped starts play; returning false
        // leaves every event to the view's own handling too
        if (event.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) view).tapped) {
            activity.isStarted = true;
            activity.roundStarted = true;
            // tileViewList must hold at least one tile here; the first tile is marked kind 1, its
            // notes play, and it takes the tapped shape
            activity.tileViewList.get(0).kind = 1;
            ActivityTilesAnimPianoShift_Lock.playNotes(activity, activity.tileViewList.get(0).notes);
            activity.tileViewList.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
            for (int i = 0; i < activity.tileViewList.size(); i++) {
                TileView2 currentTile = activity.tileViewList.get(i);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentTile.getLayoutParams();
                int distance;
                // distance to fall below the screen, which is screenHeight - topMargin in both
                // branches: topMargin -200 on a 1920 screen gives 2120, topMargin 300 gives 1620
                if (layoutParams.topMargin < 0) {
                    distance = activity.screenHeight + Math.abs(layoutParams.topMargin);
                } else {
                    distance = activity.screenHeight - layoutParams.topMargin;
                }

                // speeds at or below 750 fall back to 750
                int duration = 750;
                // the decrement runs once per tile in this loop, so 4 tiles with fallSpeed 1000
                // and speedStep 10 leave it at 960
                if (activity.fallSpeed > 750) {
                    activity.fallSpeed -= activity.speedStep;
                    duration = activity.fallSpeed;
                }
                activity.animateTileFall(currentTile, distance, duration);
            }
        }
        return false;
    }


    LockTouchListener(ActivityTilesAnimPianoShift_Lock lock) {
        activity = lock;
    }
}
