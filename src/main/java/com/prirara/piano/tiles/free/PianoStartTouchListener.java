/*
 * Starts the piano round when the start tile is first touched. It sets the game and round flags,
 * then plays and marks the first active tile. Every active tile is then sent falling toward the
 * bottom of the screen, with a duration taken from the shared fallSpeed.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class PianoStartTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimPiano activity;

    PianoStartTouchListener(ActivityTilesAnimPiano activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Other actions, and a down on the start tile once tapped, are ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) view).tapped) {
            this.activity.gameStarted = true;
            this.activity.roundStarted = true;
            this.activity.activeTiles.get(0).kind = 1;
            ActivityTilesAnimPiano.playNotes(this.activity, this.activity.activeTiles.get(0).notes);
            this.activity.activeTiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
            for (int i = 0; i < this.activity.activeTiles.size(); i++) {
                TileView2 tile = this.activity.activeTiles.get(i);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tile.getLayoutParams();
                // This is how far the tile's top must travel to reach screenHeight. For
                // screenHeight 1920, a topMargin of 400 gives 1520 and a topMargin of -300 gives
                // 2220.
                int distance = layoutParams.topMargin >= 0 ? this.activity.screenHeight - layoutParams.topMargin : this.activity.screenHeight + Math.abs(layoutParams.topMargin);
                // Every tap after the first shortens fallSpeed by speedStep while it stays above
                // 750; at or below 750 the duration stays fixed at 750.
                int duration = 750;
                if (this.activity.fallSpeed > 750) {
                    // fallSpeed changes inside the loop, so with fallSpeed 1000 and speedStep 50
                    // the first tile gets 950 and the second 900.
                    duration = this.activity.fallSpeed - this.activity.speedStep;
                    this.activity.fallSpeed = duration;
                }
                this.activity.animateTileFall(tile, distance, duration);
                // fallDuration records fallSpeed after this tile's update; it equals duration only
                // while fallSpeed was above 750.
                tile.fallDuration = this.activity.fallSpeed;
            }
        }
        // Returning false leaves the event unconsumed by this listener, so the view's own touch
        // handling still runs.
        return false;
    }
}
