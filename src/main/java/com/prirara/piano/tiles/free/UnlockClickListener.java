package com.prirara.piano.tiles.free;

import android.view.View;

class UnlockClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lockActivity;

    UnlockClickListener(ActivityTilesAnimPianoShift_Lock lock) {
        this.lockActivity = lock;
    }
    @Override
    public void onClick(View v) {
        // Start the game and let the tiles fall again
        lockActivity.isStarted = true;
        // Tile 0 carries the notes used for the star rating, and tile 1 is reset to the default
        // pressed look.
        lockActivity.showStarRating(((TileView2)lockActivity.activeTiles.get(0)).notes);
        ((TileView2)lockActivity.activeTiles.get(1)).kind=1;
        ((TileView2)lockActivity.activeTiles.get(1)).setBackgroundResource(R.drawable.tileshapedefaulttiped);
        ((TileView2)lockActivity.activeTiles.get(1)).removeAllViews();
        // Locks activeTiles so the resume loop does not run while other code changes the list.
        synchronized(lockActivity.activeTiles){
            for (TileView2 tile : lockActivity.activeTiles) {
                tile.animator.resume();
            }
        }
    }
}
