/*
 * Runnable that calls refresh on the locked main activity's fragmentNavigator when run.
 */
package com.prirara.piano.tiles.free;

class LockedMainRunnable implements Runnable {
    final ActivityTilesMain_Locked activity;

    LockedMainRunnable(ActivityTilesMain_Locked activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fragmentNavigator.refresh();
    }
}
