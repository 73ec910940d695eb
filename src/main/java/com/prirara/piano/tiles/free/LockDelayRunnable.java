/*
 * When run, asks DatabaseHelper.nextInRange for a value in the 20 to 21 range, using the
 * activity's shared random generator.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class LockDelayRunnable implements Runnable
{
    private final ActivityTilesAnimPianoShift_Lock activity;
    
    LockDelayRunnable(final ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }
    
    public void run() {
        DatabaseHelper.nextInRange(this.activity.random, 20, 21);
    }
}
