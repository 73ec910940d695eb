package com.prirara.piano.tiles.free;

import common.util.support.helper.DatabaseHelper;

/**
 * Places the activity's random view using the 20 and 21 arguments of DatabaseHelper.positionView.
 */
class ShiftDelayedHintRunnable implements Runnable {
    final ActivityTilesAnimClsssicGutShift activity;

    ShiftDelayedHintRunnable(ActivityTilesAnimClsssicGutShift activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DatabaseHelper.positionView(activity.random, 20, 21);
    }
}
