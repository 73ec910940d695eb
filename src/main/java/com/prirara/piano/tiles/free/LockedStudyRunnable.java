package com.prirara.piano.tiles.free;

class LockedStudyRunnable implements java.lang.Runnable {

    /**
     * Refreshes the locked study screen's list.
     */
    public void run() {
        activity.listManager.refresh();
    }

    LockedStudyRunnable (ActivityTilesMain_studyLocked lockedActivity) {
        activity = lockedActivity;
    }
    final ActivityTilesMain_studyLocked activity;
}
