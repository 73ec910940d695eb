/*
 * Handles the piano entry of the popup from StudyLockedInstrumentPopupListener. It sets the piano
 * button image and center background, stores instrument 0 in MyiApplication and the "selectINSTM"
 * preference, and dismisses the popup without calling loadInstrument.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class SecondPianoInstrumentClickListener implements View.OnClickListener {
    final StudyLockedInstrumentPopupListener owner;
    final PopupWindow popup;

    SecondPianoInstrumentClickListener(StudyLockedInstrumentPopupListener studyLockedInstrumentPopupListener, PopupWindow popupWindow) {
        this.owner = studyLockedInstrumentPopupListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.button.setImageResource(R.drawable.select_piano);
        this.owner.host.centerInstrumentView.setBackgroundResource(R.drawable.center_piano);
        MyiApplication.instrumentIndex = 0;
        MyiApplication.prefsEditor.putInt("selectINSTM", 0);
        MyiApplication.prefsEditor.commit();
        this.popup.dismiss();
    }
}
