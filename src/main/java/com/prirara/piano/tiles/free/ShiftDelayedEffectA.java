/*
 * When run, calls DatabaseHelper.nextInRange with the gut shift activity's random and the bounds
 * 30 and 70.
 */
package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

class ShiftDelayedEffectA
implements Runnable {
    final ActivityTilesAnimClsssicGutShift shift;

    ShiftDelayedEffectA(ActivityTilesAnimClsssicGutShift shift) {
        this.shift = shift;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(this.shift.random, 30, 70);
    }
}
