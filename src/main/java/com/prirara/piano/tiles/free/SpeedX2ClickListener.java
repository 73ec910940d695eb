/*
 * Handles the x2 entry of the speed-mode popup opened by StudyModeMenuClickListener. It shows the
 * x2 label on the menu's anchor text, saves speed mode 2, sets speedModeValue to 15 and closes the
 * popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class SpeedX2ClickListener implements View.OnClickListener {
    final StudyModeMenuClickListener owner;
    final PopupWindow popup;

    SpeedX2ClickListener(StudyModeMenuClickListener menuClickListener, PopupWindow popupWindow) {
        this.owner = menuClickListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.anchorView.setText(this.owner.activity.getString(R.string.speedmode_shift_shotx2));
        // Sets speedMode to 2 and persists 2 under "speedmodel", so the in-memory and saved values
        // agree.
        MyiApplication.speedMode = 2;
        MyiApplication.prefsEditor.putInt("speedmodel", 2);
        MyiApplication.prefsEditor.commit();
        // speedModeValue is set only in memory; no preference holds it.
        MyiApplication.speedModeValue = 15;
        this.popup.dismiss();
    }
}
