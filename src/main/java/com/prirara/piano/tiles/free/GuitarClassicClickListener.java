package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

final class GuitarClassicClickListener implements View.OnClickListener {
   final PopupMenuClickListener menu;
   final PopupWindow popup;
   GuitarClassicClickListener(PopupMenuClickListener m, PopupWindow p) {
      menu = m;
      popup = p;
   }
   public void onClick(View v) {
      menu.button.setImageResource(R.drawable.select_classicguitar);
      menu.activity.centerInstrumentView.setBackgroundResource(R.drawable.select_classicguitar);
      // instrument 2 goes to instrumentIndex, the selectINSTM preference and loadInstrument so all
      // three agree; commit writes synchronously before the popup closes
      MyiApplication.instrumentIndex = 2;
      MyiApplication.prefsEditor.putInt("selectINSTM", 2);
      MyiApplication.prefsEditor.commit();
      menu.activity.loadInstrument(2);
      popup.dismiss();
   }
}
