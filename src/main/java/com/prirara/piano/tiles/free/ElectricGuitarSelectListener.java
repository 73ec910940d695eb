/*
 * Click handler for the electric guitar entry. It switches the button and centre images to the
 * electric guitar, stores instrument id 3 in memory and in the "selectINSTM" preference, loads it
 * on the activity and closes the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class ElectricGuitarSelectListener implements View.OnClickListener {
   final StudyLockedInstrumentPopupListener host;
   final PopupWindow popup;

   ElectricGuitarSelectListener(StudyLockedInstrumentPopupListener host, PopupWindow popup) {
      this.host = host;
      this.popup = popup;
   }

   @Override
   public void onClick(View view) {
      this.host.button.setImageResource(R.drawable.select_elicguitar);
      // host.host is the activity held by StudyLockedInstrumentPopupListener.
      this.host.host.centerInstrumentView.setBackgroundResource(R.drawable.center_elicguitar);
      // Id 3 has to match the preference and loadInstrument values below.
      MyiApplication.instrumentIndex = 3;
      MyiApplication.prefsEditor.putInt("selectINSTM", 3);
      MyiApplication.prefsEditor.commit();
      this.host.host.loadInstrument(3);
      // The popup is closed last, after the choice is saved and the instrument is loaded.
      this.popup.dismiss();
   }
}
