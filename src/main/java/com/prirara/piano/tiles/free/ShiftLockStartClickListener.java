/*
 * Starts a shift-lock round by setting the start flags, then handles each tile in tileViewList in
 * turn. A split copy is made at the tile's screen position and marked tapped with the old tile's
 * notes and row. The copy then falls to the bottom of the screen, with a duration set by
 * loopCount, the shared fallSpeed and speedStep.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class ShiftLockStartClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock activity;

    ShiftLockStartClickListener(ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.isStarted = true;
        this.activity.roundStarted = true;
        // baseSpeed becomes 0 when fallSpeed is 750 or more. Otherwise it keeps fallSpeed's value,
        // and any nonzero value there selects the fixed 750 ms falls below.
        int baseSpeed = this.activity.fallSpeed;
        if (baseSpeed < 750) {
            int share = (800 - baseSpeed) / this.activity.tileViewList.size();
        } else {
            baseSpeed = 0;
        }
        for (int i = 0; i < this.activity.tileViewList.size(); i++) {
            TileView2 tileView2 = this.activity.tileViewList.get(i);
            int duration;
            int[] location = new int[2];
            // getLocationOnScreen fills location with the tile's screen x and y; the y feeds the
            // distance below.
            tileView2.getLocationOnScreen(location);
            TileView2 splitTile = tileView2.splitTile(location, this.activity.tileWidth, this.activity.tileMinHeight);
            splitTile.kind = 1;
            splitTile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            splitTile.notes = this.activity.tileViewList.get(i).notes;
            splitTile.row = this.activity.tileViewList.get(i).row;
            // Replacing the entry in place keeps tileViewList index-aligned with the notes and rows
            // copied over.
            this.activity.tileViewList.set(i, splitTile);
            // For screenHeight 1920, a y of 600 gives a distance of 1320 and a y of -200 gives
            // 2120.
            int distance = location[1] >= 0 ? this.activity.screenHeight - location[1] : this.activity.screenHeight + Math.abs(location[1]);
            // In the first loop, durations speed up by speedStep until they reach 750; in later
            // loops, until 300. A baseSpeed below 750 pins every tile at 750.
            if (this.activity.loopCount < 1) {
                if (baseSpeed == 0) {
                    if (this.activity.fallSpeed > 750) {
                        duration = this.activity.fallSpeed - this.activity.speedStep;
                        this.activity.fallSpeed = duration;
                    } else {
                        duration = 750;
                    }
                    this.activity.animateTileFall(splitTile, distance, duration);
                } else {
                    this.activity.animateTileFall(splitTile, distance, 750);
                }
            } else if (baseSpeed == 0) {
                duration = 300;
                // In a later loop, fallSpeed 400 with speedStep 50 gives 350, then 300. Once
                // fallSpeed is 300 or less, every tile uses 300.
                if (this.activity.fallSpeed > 300) {
                    duration = this.activity.fallSpeed - this.activity.speedStep;
                    this.activity.fallSpeed = duration;
                }
                this.activity.animateTileFall(splitTile, distance, duration);
            } else {
                this.activity.animateTileFall(splitTile, distance, 750);
            }
        }
    }
}
