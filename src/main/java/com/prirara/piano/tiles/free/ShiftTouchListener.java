package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * On the first touch, starts the round: marks the first tile hit, plays its notes and drops every
 * tile.
 */
class ShiftTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimClsssicGutShift activity;

    ShiftTouchListener(ActivityTilesAnimClsssicGutShift screen) {
        this.activity = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TileView2 tile;
        FrameLayout.LayoutParams params;
        int distance;
        int duration;
        int k;

        // Other actions than a down, and a down on the start tile once
        // tapped, are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) v).tapped) {
            this.activity.gameStarted = true;
            this.activity.exiting = true;
            this.activity.tiles.get(0).kind = 1;
            ActivityTilesAnimClsssicGutShift.playNotes(this.activity, this.activity.tiles.get(0).notes);
            this.activity.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
            for (k = 0; k < this.activity.tiles.size(); k++) {
                tile = this.activity.tiles.get(k);
                params = (FrameLayout.LayoutParams) tile.getLayoutParams();
                // Distance left to fall to the screen bottom. Example: height 1920, top 400 gives
                // 1520; top -300 gives 2220.
                distance = params.topMargin >= 0 ? this.activity.screenHeight - params.topMargin : this.activity.screenHeight + Math.abs(params.topMargin);
                // Speeds up each tile until the floor of 750 is reached.
                duration = 750;
                // Each tile gets a shorter duration, by alternateFlag per tile, until fallSpeed is
                // 750 or less; then 750 is used.
                if (this.activity.fallSpeed > 750) {
                    duration = this.activity.fallSpeed - this.activity.alternateFlag;
                    this.activity.fallSpeed = duration;
                }
                this.activity.animateTileFall(tile, distance, duration);
            }
        }
        // Returning false leaves the event to other handlers.
        return false;
    }
}
