/*
 * When run, calls refresh on the locked main activity's fragmentNavigator.
 */
package com.prirara.piano.tiles.free;

class LockedStudyRunnable implements java.lang.Runnable {

    public void run() {
        activity.fragmentNavigator.refresh();
    }

    LockedStudyRunnable (ActivityTilesMain_Locked lockedActivity) {
        activity = lockedActivity;
    }
    final ActivityTilesMain_Locked activity;
}
