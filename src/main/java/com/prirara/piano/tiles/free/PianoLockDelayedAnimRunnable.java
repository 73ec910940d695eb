/*
 * Passes the lock activity's shared random to DatabaseHelper.nextInRange with bounds 30 and 70
 * when run.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class PianoLockDelayedAnimRunnable implements Runnable {
    final ActivityTilesAnimPianoShift_Lock lock;

    PianoLockDelayedAnimRunnable(ActivityTilesAnimPianoShift_Lock activityTilesAnimPianoShift_Lock) {
        this.lock = activityTilesAnimPianoShift_Lock;
    }

    public void run() {
        DatabaseHelper.nextInRange(this.lock.random, 30, 70);
    }
}
