package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * Places the activity's random view using the 20 and 21 arguments of DatabaseHelper.nextInRange.
 */
class ShiftDelayedHintRunnable implements Runnable {
    final ActivityTilesAnimClsssicGutShift activity;

    ShiftDelayedHintRunnable(ActivityTilesAnimClsssicGutShift activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(activity.random, 20, 21);
    }
}
