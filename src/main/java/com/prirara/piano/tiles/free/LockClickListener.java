/*
 * Saves a screenshot through the static ScreenshotSaver method, then opens the activity's share
 * dialog, handing it a separate new ScreenshotSaver instance.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock activity;

    LockClickListener(ActivityTilesAnimPianoShift_Lock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScreenshotSaver fileSaver = new ScreenshotSaver();
        ScreenshotSaver.saveScreenshot(activity, null);
        ActivityTilesAnimPianoShift_Lock.openShareDialog(activity, fileSaver);
    }

}
