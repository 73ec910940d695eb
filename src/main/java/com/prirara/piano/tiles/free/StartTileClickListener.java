package com.prirara.piano.tiles.free;

import android.view.View;

// Click handler for piano tiles
class StartTileClickListener implements View.OnClickListener {
    final ActivityTilesAnimPiano activity;

    StartTileClickListener(ActivityTilesAnimPiano piano) {
        this.activity = piano;
    }
    @Override
    public void onClick(View v) {
        // Start game and set roundStarted flag to true
        activity.gameStarted=true;
        activity.roundStarted =true;
        // Below 750 the current fall speed is kept; otherwise 0 makes each tile lower the speed
        int baseSpeed=activity.fallSpeed;

        // With no active tiles, this branch divides by zero and throws ArithmeticException before
        // the loop runs.
        if (activity.fallSpeed<750){
            // The value of step is computed but never used.
            int step=(800-activity.fallSpeed)/activity.activeTiles.size();
        }else {
            // A fallSpeed of 750 or more sets this to 0, so each tile below steps
            // activity.fallSpeed down by speedStep.
            baseSpeed=0;
        }

        // Iterate through all active tiles
        for (int i=0;i<activity.activeTiles.size();i++){
            TileView2 tile=activity.activeTiles.get(i);

            int[] location=new int[2];
            // Screen position is read before the split because the new tile is placed from it.
            tile.getLocationOnScreen(location);

            // Split the tile and set properties for the new tile
            TileView2 newTile=tile.splitTile(location, activity.tileWidth, activity.tileHeight);

            newTile.kind=1;
            newTile.setBackgroundResource(R.drawable.tileshapedefaulttiped);

            // notes and row are copied from the list entry before set replaces it.
            newTile.notes=activity.activeTiles.get(i).notes;
            newTile.row=activity.activeTiles.get(i).row;
            // The split tile replaces the old one at the same index, keeping its notes and row.
            activity.activeTiles.set(i, newTile);

            // Distance for the tile fall animation
            int distance=0;
            // The distance to fall is from the tile's top to the screen bottom, plus the height
            // above the top if it starts off screen.
            if (location[1]>=0){
                // location[1] is the tile's top in screen pixels; for example, screenHeight 1920
                // and top 400 give 1520.
                distance=activity.screenHeight-location[1];
            }else {
                // For example, a top of -300 gives 1920 + 300 = 2220.
                distance= activity.screenHeight +Math.abs(location[1]);
            }
            // Animate the tile fall based on fall speed and cycle count
            if (activity.cycleCount<1){
                if (baseSpeed==0){
                    int speed;
                    // In the first cycle the speed only drops while it is above 750; otherwise 750
                    // is used.
                    if (activity.fallSpeed>750){
                        // fallSpeed drops once per tile, and the check runs before the decrement;
                        // from 800 with speedStep 20 the tiles get 780, 760, 740, then 750.
                        activity.fallSpeed -=activity.speedStep;
                        speed=activity.fallSpeed;
                    }else {
                        speed=750;
                    }
                    activity.animateTileFall(newTile, distance, speed);
                    // continue skips the fixed 750 fall below.
                    continue;
                }
            }else {
                if (baseSpeed == 0) {
                    // In later cycles the floor is 300 instead of 750.
                    int speed = 300;
                    // Because the check runs before the decrement, fallSpeed can end up one
                    // speedStep below 300.
                    if (activity.fallSpeed > 300) {
                        activity.fallSpeed -= activity.speedStep;
                        speed = activity.fallSpeed;
                    }
                    activity.animateTileFall(newTile, distance, speed);
                    continue;
                }
            }
            // Used when the speed was kept, i.e. fallSpeed was below 750 at click time.
            activity.animateTileFall(newTile, distance, 750);

        }

    }
}
