/*
 * Restarts play in the gut activity. It sets playing and backLocked, then replaces each tile in
 * gut.tiles with a split copy of kind 1 that keeps the old notes and row. It starts each copy
 * falling from its screen position to the bottom. Each tile's duration comes from
 * gut.tileDuration, speedStep and laps. On the speed-up paths tileDuration is lowered once per
 * tile, so later tiles in the same pass get shorter durations.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class GutTilesAnimateClickListener
        implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut gut;

    GutTilesAnimateClickListener(ActivityTilesAnimClsssicGut gut) {
        this.gut = gut;
    }

    @Override
    public void onClick(View view) {
        this.gut.playing = true;
        this.gut.backLocked = true;
        // Keeps the current speed below 750, otherwise zero; the quotient below is not used.
        int animationDuration = this.gut.tileDuration;
        if (animationDuration < 750) {
            int step = (800 - animationDuration) / this.gut.tiles.size();
        } else {
            animationDuration = 0;
        }
        int index = 0;
        while (index < this.gut.tiles.size()) {
            int duration;
            TileView2 tile = this.gut.tiles.get(index);
            int[] location = new int[2];
            tile.getLocationOnScreen(location);
            // splitTile takes the on-screen position plus lane width and row height; its result
            // takes the old tile's place at the same index.
            TileView2 newTile = tile.splitTile(location, this.gut.laneWidth, this.gut.rowHeight);
            newTile.kind = 1;
            newTile.setBackgroundResource(R.drawable.tileshapedefaulttiped);
            newTile.notes = this.gut.tiles.get(index).notes;
            newTile.row = this.gut.tiles.get(index).row;
            this.gut.tiles.set(index, newTile);
            int distance;
            // The fall distance is the screen height minus the top y, and a tile above the screen
            // travels further; for example y -200 with height 1920 gives 2120.
            if (location[1] >= 0) {
                distance = this.gut.screenHeight - location[1];
            } else {
                distance = this.gut.screenHeight + Math.abs(location[1]);
            }
            // Before the first lap the speed drops by speedStep down to 750; later laps go as low
            // as 300.
            if (this.gut.laps < 1) {
                if (animationDuration == 0) {
                    // With speed 800 and speedStep 20, the tile gets 780 and the speed is stored.
                    if (this.gut.tileDuration > 750) {
                        duration = this.gut.tileDuration - this.gut.speedStep;
                        this.gut.tileDuration = duration;
                    } else {
                        duration = 750;
                    }
                } else {
                    duration = 750;
                }
            } else if (animationDuration == 0) {
                if (this.gut.tileDuration > 300) {
                    duration = this.gut.tileDuration - this.gut.speedStep;
                    this.gut.tileDuration = duration;
                } else {
                    duration = 300;
                }
            } else {
                // A starting speed below 750 gives every tile 750 and leaves tileDuration
                // unchanged.
                duration = 750;
            }
            ActivityTilesAnimClsssicGut.startTileAnimation(this.gut, newTile, distance, duration);
            ++index;
        }
    }
}
