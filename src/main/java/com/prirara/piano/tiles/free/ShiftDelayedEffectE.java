/*
 * When run, calls DatabaseHelper.nextInRange with the piano shift activity's random and the bounds
 * 20 and 21.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class ShiftDelayedEffectE
implements Runnable {
    final ActivityTilesAnimPianoShift shift;

    ShiftDelayedEffectE(ActivityTilesAnimPianoShift shift) {
        this.shift = shift;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(this.shift.random, 20, 21);
    }
}
