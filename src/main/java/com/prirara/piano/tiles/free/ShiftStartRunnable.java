/*
 * Draws one value from the activity's random source through DatabaseHelper.nextInRange with bounds
 * 20 and 21, and discards the result.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class ShiftStartRunnable implements Runnable {
    final ActivityTilesAnimPianoShift activity;

    ShiftStartRunnable(ActivityTilesAnimPianoShift shift) {
        this.activity = shift;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(activity.random,20,21);
    }
}
