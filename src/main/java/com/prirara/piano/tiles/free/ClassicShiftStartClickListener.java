/*
 * Starts the classic shift round by swapping each tile in the activity's list for a fresh copy at
 * the same screen spot and animating each copy off the bottom of the screen.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class ClassicShiftStartClickListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;

    ClassicShiftStartClickListener(ActivityTilesAnimClsssicGutShift activityTilesAnimClsssicGutShift) {
        this.shift = activityTilesAnimClsssicGutShift;
    }

    public void onClick(View v) {
        this.shift.gameStarted = true;
        this.shift.exiting = true;
        // A fallSpeed under 750 keeps animationDuration nonzero, and every tile then falls in 750
        // ms. Otherwise animationDuration is 0 and each tile's duration is taken from fallSpeed.
        int animationDuration = this.shift.fallSpeed;
        if (animationDuration < 750) {
            int step = (800 - animationDuration) / this.shift.tiles.size();
        } else {
            animationDuration = 0;
        }
        for (int i = 0; i < this.shift.tiles.size(); i++) {
            TileView2 currentTile = this.shift.tiles.get(i);
            int[] location = new int[2];
            currentTile.getLocationOnScreen(location);
            // splitTile detaches the old view, so the list entry is replaced to keep tiles
            // pointing at views on screen. Notes and row are copied by hand because splitTile does
            // not carry them.
            TileView2 tile = currentTile.splitTile(location, this.shift.tileWidth, this.shift.tileHeight);
            tile.kind = 1;
            tile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            tile.notes = this.shift.tiles.get(i).notes;
            tile.row = this.shift.tiles.get(i).row;
            this.shift.tiles.set(i, tile);
            // Both branches equal screenHeight minus the tile top: a 1920 screen with top -200
            // gives 2120.
            int distance = location[1] >= 0 ? this.shift.screenHeight - location[1] : this.shift.screenHeight + Math.abs(location[1]);
            int duration;
            if (this.shift.crownCount < 1) {
                if (animationDuration == 0) {
                    // fallSpeed drops by alternateFlag per tile and is written back. With
                    // fallSpeed 800 and alternateFlag 20 the tiles get 780, 760, 740, then 750.
                    if (this.shift.fallSpeed > 750) {
                        duration = this.shift.fallSpeed - this.shift.alternateFlag;
                        this.shift.fallSpeed = duration;
                    } else {
                        duration = 750;
                    }
                    this.shift.animateTileFall(tile, distance, duration);
                } else {
                    this.shift.animateTileFall(tile, distance, 750);
                }
            } else if (animationDuration == 0) {
                // With at least one crown the floor is 300 instead of 750.
                if (this.shift.fallSpeed > 300) {
                    duration = this.shift.fallSpeed - this.shift.alternateFlag;
                    this.shift.fallSpeed = duration;
                } else {
                    duration = 300;
                }
                this.shift.animateTileFall(tile, distance, duration);
            } else {
                this.shift.animateTileFall(tile, distance, 750);
            }
        }
    }
}
