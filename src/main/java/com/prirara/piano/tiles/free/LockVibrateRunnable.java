/*
 * When run, asks DatabaseHelper.nextInRange for a value in the 30 to 70 range, using the
 * activity's shared random generator.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class LockVibrateRunnable implements Runnable
{
    private final ActivityTilesAnimPianoShift_Lock activity;
    
    LockVibrateRunnable(final ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }
    
    public void run() {
        DatabaseHelper.nextInRange(this.activity.random, 30, 70);
    }
}
