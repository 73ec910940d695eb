/*
 * Handles the piano choice in the InstrumentPopupClickListener2 popup. It swaps the owner's button
 * image and the activity's center background to the piano images, stores index 0 in MyiApplication
 * and the "selectINSTM" preference, and closes the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Picks the plain piano, instrument 0, saved under "selectINSTM". Unlike the guitar choices, it
 * does not call loadInstrument.
 */
class PianoInstrumentClickListener implements View.OnClickListener {
    final InstrumentPopupClickListener2 owner;
    final PopupWindow popup;

    PianoInstrumentClickListener(InstrumentPopupClickListener2 instrumentPopupClickListener, PopupWindow popupWindow) {
        this.owner = instrumentPopupClickListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.button.setImageResource(R.drawable.select_piano);
        this.owner.activity.centerInstrumentView.setBackgroundResource(R.drawable.center_piano);
        MyiApplication.instrumentIndex = 0;
        MyiApplication.prefsEditor.putInt("selectINSTM", 0);
        // The preference write finishes before the popup is dismissed.
        MyiApplication.prefsEditor.commit();
        this.popup.dismiss();
    }
}
