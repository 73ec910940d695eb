package com.prirara.piano.tiles.free;

import android.view.View;

/**
 * Saves a screenshot, then opens the share dialog with the saver.
 */
class ShiftStartClickListener
implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift shift;

    ShiftStartClickListener(ActivityTilesAnimClsssicGutShift shift) {
        this.shift = shift;
    }

    @Override
    public void onClick(View view) {
        ScreenshotSaver saver = new ScreenshotSaver();
        ScreenshotSaver.saveScreenshot(this.shift, null);
        ActivityTilesAnimClsssicGutShift.openShareDialog(this.shift, saver);
    }
}
