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
        // Tile 0 carries the notes played on resume, and tile 1 is reset to the default
        // pressed look.
        ActivityTilesAnimPianoShift_Lock.playNotes(lockActivity, lockActivity.tileViewList.get(0).notes);
        lockActivity.tileViewList.get(1).kind=1;
        lockActivity.tileViewList.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
        lockActivity.tileViewList.get(1).removeAllViews();
        // Locks tileViewList so the resume loop does not run while other code changes the list.
        synchronized(lockActivity.tileViewList){
            for (TileView2 tile : lockActivity.tileViewList) {
                tile.animator.resume();
            }
        }
    }
}
