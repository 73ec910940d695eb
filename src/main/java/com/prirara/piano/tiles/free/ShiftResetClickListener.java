/*
 * Resets the shift game and leaves it. It clears the tile list, score, combo stage, hit count and
 * the static nextTileIndex, then empties the tile layer and removes the given overlay layout. It
 * finishes the activity with result code 100. The score label shows 0 before the views are
 * removed.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

class ShiftResetClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;
    final FrameLayout layout;

    ShiftResetClickListener(ActivityTilesAnimClsssicGutShift shift, FrameLayout layout) {
        this.shift = shift;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.shift.tiles.clear();
        this.shift.score = 0;
        this.shift.scoreText.setText(String.valueOf(this.shift.score));
        ActivityTilesAnimClsssicGutShift.nextTileIndex = 0;
        this.shift.comboStage = 0;
        this.shift.tilesHit = 0;
        this.shift.tileLayer.removeAllViews();
        this.shift.rootLayout.removeView(this.layout);
        this.shift.tileLayer.setFocusable(true);
        // Restores the fall speed to 1000.
        this.shift.fallSpeed = 1000;
        this.shift.setResult(100);
        this.shift.finish();
    }
}
