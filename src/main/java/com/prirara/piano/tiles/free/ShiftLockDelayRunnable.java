/*
 * Shows the game-over screen when it runs, unless reviveShown is set, which
 * ShiftLockRetryClickListener does when its button is clicked.
 */
package com.prirara.piano.tiles.free;

class ShiftLockDelayRunnable implements Runnable {
    final ActivityTilesAnimPianoShift_Lock activity;

    ShiftLockDelayRunnable(ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.reviveShown) {
            this.activity.showGameOver();
        }
    }
}
