package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

// Click listener for slow mode button
class SlowModeClickListener implements View.OnClickListener {
    final SpeedPopupClickListener host;
    final PopupWindow popup;

    SlowModeClickListener(SpeedPopupClickListener listener, PopupWindow window) {
        this.host = listener;
        this.popup = window;
    }

    @Override
    public void onClick(View v) {
        this.host.button.setImageResource(R.drawable.modle1);
        // Slow mode is stored as 0 in "speedmodel", and speedModeValue is set to 20.
        MyiApplication.speedMode=0;
        MyiApplication.prefsEditor.putInt("speedmodel",0);
        // commit writes the setting synchronously, so it is saved before the popup closes.
        MyiApplication.prefsEditor.commit();
        MyiApplication.speedModeValue=20;

        popup.dismiss();

    }
}
