/*
 * Click handler for one popup item that switches the instrument to index 1. It sets the owner's
 * button image and the activity's center view to that piano, stores the index statically and under
 * the selectINSTM preference, has the activity load it, and then closes the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Selects the second piano, instrument 1, when its item is clicked.
 */
class InstrumentPopupClickListener implements View.OnClickListener {
    final PopupMenuClickListener owner;
    final PopupWindow popup;

    InstrumentPopupClickListener(PopupMenuClickListener owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        owner.button.setImageResource(R.drawable.select_piano_2);
        owner.activity.centerInstrumentView.setBackgroundResource(R.drawable.select_piano_2);
        MyiApplication.instrumentIndex = 1;
        MyiApplication.prefsEditor.putInt("selectINSTM", 1);
        MyiApplication.prefsEditor.commit();
        owner.activity.loadInstrument(1);
        popup.dismiss();
    }
}
