/*
 * Share button handler: it saves a screenshot of the piano activity through the static saver
 * method, then opens the share dialog with a new saver instance.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class PianoOpenDialogListener implements View.OnClickListener {
    final ActivityTilesAnimPiano activity;

    PianoOpenDialogListener(ActivityTilesAnimPiano activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScreenshotSaver saver = new ScreenshotSaver();
        ScreenshotSaver.saveScreenshot(this.activity, null);
        ActivityTilesAnimPiano.openShareDialog(this.activity, saver);
    }
}
