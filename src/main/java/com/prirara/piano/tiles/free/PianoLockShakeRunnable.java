/*
 * Passes the lock activity's shared random to DatabaseHelper.nextInRange with bounds 20 and 21
 * when run.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class PianoLockShakeRunnable implements Runnable {
    final ActivityTilesAnimPianoShift_Lock lock;

    PianoLockShakeRunnable(ActivityTilesAnimPianoShift_Lock activityTilesAnimPianoShift_Lock) {
        this.lock = activityTilesAnimPianoShift_Lock;
    }

    public void run() {
        DatabaseHelper.nextInRange(this.lock.random, 20, 21);
    }
}
