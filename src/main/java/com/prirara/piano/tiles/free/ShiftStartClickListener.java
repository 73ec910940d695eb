package com.prirara.piano.tiles.free;

import android.view.View;

/**
 * Saves a screenshot, then passes the saver to the activity's access$1000 helper.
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
        ActivityTilesAnimClsssicGutShift.access$1000(this.shift, saver);
    }
}
