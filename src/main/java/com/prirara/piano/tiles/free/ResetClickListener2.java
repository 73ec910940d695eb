package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

// Click listener for the reset button
class ResetClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;
    final FrameLayout layout;

    ResetClickListener2(ActivityTilesAnimPianoShift shift, FrameLayout layout) {
        this.activity = shift;
        this.layout =layout;
    }

    @Override
    public void onClick(View v) {
        // Clear all tiles and reset game state and score
        activity.tiles.clear();
        activity.score = 0;
        activity.scoreText.setText(String.valueOf(activity.score));
        ActivityTilesAnimPianoShift.nextTileIndex =0;

        activity.comboStage =0;
        activity.tilesHit =0;

        activity.tileLayer.removeAllViews(); // Remove all tile views from the tile layer
        activity.rootLayout.removeView(layout);

        activity.tileLayer.setFocusable(true); // Enable focus on the tile layer
        // Sets the speed to 1000, then finishes with result 100 so the caller can tell a reset
        // happened.
        activity.fallSpeed =1000; // Reset fall speed

        activity.setResult(100); // Set result code to 100
        activity.finish(); // Finish current activity
    }
}
