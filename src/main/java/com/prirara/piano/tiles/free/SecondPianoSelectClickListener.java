/*
 * Runs when the second piano entry of the StudyLockedInstrumentPopupListener popup is clicked. It
 * shows the select_piano_2 button image and records index 1 in MyiApplication and the
 * "selectINSTM" preference. It then has the host load instrument 1 before closing the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Saves instrument 1 but shows the piano background, then loads instrument 1.
 */
class SecondPianoSelectClickListener implements View.OnClickListener {
    final StudyLockedInstrumentPopupListener owner;
    final PopupWindow popup;

    SecondPianoSelectClickListener(StudyLockedInstrumentPopupListener studyLockedInstrumentPopupListener, PopupWindow popupWindow) {
        this.owner = studyLockedInstrumentPopupListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.button.setImageResource(R.drawable.select_piano_2);
        this.owner.host.centerInstrumentView.setBackgroundResource(R.drawable.center_piano);
        MyiApplication.instrumentIndex = 1;
        MyiApplication.prefsEditor.putInt("selectINSTM", 1);
        MyiApplication.prefsEditor.commit();
        this.owner.host.loadInstrument(1);
        this.popup.dismiss();
    }
}
