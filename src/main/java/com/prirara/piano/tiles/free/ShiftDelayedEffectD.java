/*
 * When run, calls DatabaseHelper.nextInRange with the piano shift activity's random and the bounds
 * 30 and 70.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class ShiftDelayedEffectD
implements Runnable {
    final ActivityTilesAnimPianoShift shift;

    ShiftDelayedEffectD(ActivityTilesAnimPianoShift shift) {
        this.shift = shift;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(this.shift.random, 30, 70);
    }
}
