package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

final class ViolinClickListener implements View.OnClickListener {
   final PopupMenuClickListener menu;
   final PopupWindow popup;
   ViolinClickListener(PopupMenuClickListener m, PopupWindow p) {
      menu = m;
      popup = p;
   }
   /**
    * instrument 4 is set in instrumentIndex, the selectINSTM preference and loadInstrument at once;
    * commit finishes before the popup closes
    */
   public void onClick(View v) {
      menu.button.setImageResource(R.drawable.select_violin);
      menu.activity.centerInstrumentView.setBackgroundResource(R.drawable.select_violin);
      MyiApplication.instrumentIndex = 4;
      MyiApplication.prefsEditor.putInt("selectINSTM", 4);
      MyiApplication.prefsEditor.commit();
      menu.activity.loadInstrument(4);
      popup.dismiss();
   }
}
