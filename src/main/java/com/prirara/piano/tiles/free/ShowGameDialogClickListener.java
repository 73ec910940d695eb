package com.prirara.piano.tiles.free;

import android.view.View;

// Click listener for showing game results dialog
class ShowGameDialogClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;

    ShowGameDialogClickListener(ActivityTilesAnimPianoShift shift) {
        this.activity = shift;
    }
    @Override
    public void onClick(View v) {
        // Capture screenshot and show share dialog
        ScreenshotSaver saver = new ScreenshotSaver();
        // The capture is started here with a null argument, and the new saver object is passed to
        // the share dialog.
        ScreenshotSaver.saveScreenshot(activity, null);
        ActivityTilesAnimPianoShift.openShareDialog(activity, saver);

    }
}
