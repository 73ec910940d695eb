package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * Places the activity's random view using the 30 and 70 arguments of DatabaseHelper.nextInRange.
 */
class ShiftHintRunnable implements Runnable {
    final ActivityTilesAnimClsssicGutShift activity;

    ShiftHintRunnable(ActivityTilesAnimClsssicGutShift activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DatabaseHelper.nextInRange(activity.random, 30, 70);
    }
}
