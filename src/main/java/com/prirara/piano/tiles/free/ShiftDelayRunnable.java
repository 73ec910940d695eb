/*
 * When run, shows game over for the classic activity unless reviveShown is set.
 * CountdownClickListener sets that flag as soon as the revive button is pressed.
 */
package com.prirara.piano.tiles.free;

class ShiftDelayRunnable implements Runnable
{
    private final ActivityTilesAnimClsssicGutShift activity;
    
    ShiftDelayRunnable(final ActivityTilesAnimClsssicGutShift activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (!this.activity.reviveShown) {
            this.activity.showGameOver();
        }
    }
}
