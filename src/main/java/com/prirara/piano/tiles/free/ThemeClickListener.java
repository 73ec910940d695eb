package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Selects the piano instrument when its item is clicked.
 */
class ThemeClickListener implements View.OnClickListener {
    final PopupMenuClickListener owner;
    final PopupWindow popup;

    ThemeClickListener(PopupMenuClickListener owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        owner.button.setImageResource(R.drawable.select_piano);
        owner.activity.centerInstrumentView.setBackgroundResource(R.drawable.select_piano);
        // Resets instrumentIndex whenever the piano is chosen.
        MyiApplication.instrumentIndex = 0;
        // Index 0 is stored and passed to loadInstrument, so both must agree on it.
        MyiApplication.prefsEditor.putInt("selectINSTM", 0);
        // commit writes at once, so the choice is saved before the popup closes.
        MyiApplication.prefsEditor.commit();
        owner.activity.loadInstrument(0);
        popup.dismiss();
    }
}
