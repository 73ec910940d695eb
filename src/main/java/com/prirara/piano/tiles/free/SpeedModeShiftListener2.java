/*
 * Click handler for one entry of the study mode menu popup. It labels the holder's anchor view
 * with the speedmode_shift_shot string and commits 0 under "speedmodel".
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Study-menu version of SpeedModeShiftListener that also sets speedModeValue to 20.
 */
class SpeedModeShiftListener2 implements View.OnClickListener {
    final StudyModeMenuClickListener holder;
    final PopupWindow window;
    SpeedModeShiftListener2(StudyModeMenuClickListener holder, PopupWindow window) {
        this.holder=holder;
        this.window=window;
    }
    public void onClick(View view) {
        holder.anchorView.setText(this.holder.activity.getString(R.string.speedmode_shift_shot));
        MyiApplication.speedMode=0;
        MyiApplication.prefsEditor.putInt("speedmodel", 0);
        MyiApplication.prefsEditor.commit();
        // Only speedMode goes to the preferences; speedModeValue 20 is kept in memory only.
        MyiApplication.speedModeValue=20;
        this.window.dismiss();
    }
}
