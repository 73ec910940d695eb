package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

/**
 * instrument 3 is stored in instrumentIndex, selectINSTM and loadInstrument together; the preference
 * is committed synchronously before the popup is dismissed
 */
final class ElectricGuitarClickListener implements View.OnClickListener {
   final PopupMenuClickListener menu;
   final PopupWindow popup;
   ElectricGuitarClickListener(PopupMenuClickListener m, PopupWindow p) {
      menu = m;
      popup = p;
   }
   public void onClick(View v) {
      menu.button.setImageResource(R.drawable.select_elicguitar);
      menu.activity.centerInstrumentView.setBackgroundResource(R.drawable.select_elicguitar);
      MyiApplication.instrumentIndex = 3;
      MyiApplication.prefsEditor.putInt("selectINSTM", 3);
      MyiApplication.prefsEditor.commit();
      menu.activity.loadInstrument(3);
      popup.dismiss();
   }
}
