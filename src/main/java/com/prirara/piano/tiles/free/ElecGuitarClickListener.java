/*
 * Handles the electric guitar entry of an instrument popup. It sets the owner's button and center
 * images, stores instrument 2 in MyiApplication and the "selectINSTM" preference, loads instrument
 * 2, and dismisses the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class ElecGuitarClickListener implements View.OnClickListener {
    final InstrumentPopupClickListener2 owner;
    final PopupWindow popup;

    ElecGuitarClickListener(InstrumentPopupClickListener2 instrumentPopupClickListener, PopupWindow popupWindow) {
        this.owner = instrumentPopupClickListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.button.setImageResource(R.drawable.select_elicguitar);
        this.owner.activity.centerInstrumentView.setBackgroundResource(R.drawable.center_elicguitar);
        MyiApplication.instrumentIndex = 2;
        MyiApplication.prefsEditor.putInt("selectINSTM", 2);
        MyiApplication.prefsEditor.commit();
        this.owner.activity.loadInstrument(2);
        this.popup.dismiss();
    }
}
