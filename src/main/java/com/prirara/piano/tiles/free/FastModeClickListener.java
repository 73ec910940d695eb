package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

// Click listener for fast mode button
class FastModeClickListener implements View.OnClickListener {
    final SpeedPopupClickListener host;
    final PopupWindow popup;

    FastModeClickListener(SpeedPopupClickListener listener, PopupWindow window) {
        this.host = listener;
        popup = window;
    }

    @Override
    public void onClick(View v) {
        // Set speed mode to fast
        this.host.button.setImageResource(R.drawable.modle2);
        // Fast mode is stored as 1 in "speedmodel" and sets speedModeValue to 15, unlike slow mode's 0 and
        // 20.
        MyiApplication.speedMode =1;
        MyiApplication.prefsEditor.putInt("speedmodel", 1); // Save fast mode setting to preferences
        MyiApplication.prefsEditor.commit();
        MyiApplication.speedModeValue =15; // Set speedModeValue to 15
        popup.dismiss(); // Dismiss the popup window

    }
}
