/*
 * Handles a tap on the classic guitar entry of an instrument popup. It swaps the owner's button
 * image and the activity's center background, records instrument 1 in memory and in preferences,
 * loads that instrument, and closes the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class ClassicGuitarClickListener implements View.OnClickListener {
    final InstrumentPopupClickListener2 owner;
    final PopupWindow popup;

    ClassicGuitarClickListener(InstrumentPopupClickListener2 instrumentPopupClickListener, PopupWindow popupWindow) {
        this.owner = instrumentPopupClickListener;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.owner.button.setImageResource(R.drawable.select_classicguitar);
        this.owner.activity.centerInstrumentView.setBackgroundResource(R.drawable.center_classicguitar);
        // The in-memory index and the saved "selectINSTM" value are both set to 1, so the running
        // session and later launches agree.
        MyiApplication.instrumentIndex = 1;
        MyiApplication.prefsEditor.putInt("selectINSTM", 1);
        MyiApplication.prefsEditor.commit();
        this.owner.activity.loadInstrument(1);
        this.popup.dismiss();
    }
}
