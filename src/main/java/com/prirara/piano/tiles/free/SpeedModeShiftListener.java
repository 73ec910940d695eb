/*
 * Click handler for one entry of the main mode menu popup. It labels the holder's anchor view with
 * the speedmode_shift_shot string and stores 0 under the "speedmodel" preference. commit writes
 * the preference synchronously before the popup is dismissed.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Switches to speed mode 0, resets speedMode and saves the choice before closing the popup.
 */
class SpeedModeShiftListener implements View.OnClickListener {
    final MainModeMenuClickListener holder;
    final PopupWindow window;
    SpeedModeShiftListener(MainModeMenuClickListener holder, PopupWindow window) {
        this.holder=holder;
        this.window=window;
    }
    public void onClick(View view) {
        holder.anchorView.setText(this.holder.activity.getString(R.string.speedmode_shift_shot));
        MyiApplication.speedMode=0;
        MyiApplication.prefsEditor.putInt("speedmodel", 0);
        MyiApplication.prefsEditor.commit();
        this.window.dismiss();
    }
}
