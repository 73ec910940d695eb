/*
 * Click handler for the classic guitar entry in the instrument popup. It changes the button and
 * centre images, saves instrument id 2 in memory and in the "selectINSTM" preference, loads that
 * instrument on the activity, then closes the popup.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.PopupWindow;

class ClassicGuitarSelectListener implements View.OnClickListener {
   final StudyLockedInstrumentPopupListener host;
   final PopupWindow popup;

   ClassicGuitarSelectListener(StudyLockedInstrumentPopupListener host, PopupWindow popup) {
      this.host = host;
      this.popup = popup;
   }

   @Override
   public void onClick(View view) {
      this.host.button.setImageResource(R.drawable.select_classicguitar);
      // host.host reaches the activity through the popup listener that built this one.
      this.host.host.centerInstrumentView.setBackgroundResource(R.drawable.center_classicguitar);
      // The same id 2 is written to instrumentIndex, the preference and loadInstrument; keep them in
      // step.
      MyiApplication.instrumentIndex = 2;
      MyiApplication.prefsEditor.putInt("selectINSTM", 2);
      MyiApplication.prefsEditor.commit();
      this.host.host.loadInstrument(2);
      // The popup is closed only after the choice is saved and loaded.
      this.popup.dismiss();
   }
}
