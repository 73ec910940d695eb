/*
 * Restart handler for the piano game-over layer. It resets tiles, score, the static note index and
 * counters, removes the layer and restores the base fall speed. It then finishes the activity with
 * result code 100 for the caller to act on.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

class PianoRestartListener implements View.OnClickListener {
    final ActivityTilesAnimPiano activity;
    final FrameLayout layout;

    PianoRestartListener(ActivityTilesAnimPiano activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.activity.activeTiles.clear();
        this.activity.currentScore = 0;
        this.activity.scoreText.setText(String.valueOf(this.activity.currentScore));
        // noteIndex is static, so it must be zeroed or it would carry over to the next game.
        ActivityTilesAnimPiano.noteIndex = 0;
        this.activity.starCount = 0;
        this.activity.tileReplaceCount = 0;
        this.activity.tileLayer.removeAllViews();
        this.activity.gameRoot.removeView(this.layout);
        this.activity.tileLayer.setFocusable(true);
        this.activity.fallSpeed = MyiApplication.levelBase;
        // setResult comes before finish so the caller receives code 100.
        this.activity.setResult(100);
        this.activity.finish();
    }
}
