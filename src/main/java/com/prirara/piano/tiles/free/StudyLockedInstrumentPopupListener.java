/*
 * Builds the instrument picker popup from popwindow_seltinstm and wires its two piano entries and
 * two guitar entries to select listeners, then shows it under the button. Each listener gets this
 * object and the popup. The guitar listeners, for example, use the host and button fields to
 * change images and load the instrument, then close the popup.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

class StudyLockedInstrumentPopupListener implements View.OnClickListener {
   /**
    * The select listeners reach the activity through this field as host.host.
    */
   final ActivityTilesMain_Locked host;
   /**
    * This button is both the popup's anchor and the image that the select listeners replace.
    */
   final ImageButton button;

   StudyLockedInstrumentPopupListener(ActivityTilesMain_Locked host, ImageButton button) {
      this.host = host;
      this.button = button;
   }

   @Override
   public void onClick(View view) {
      View popupView = LayoutInflater.from(this.host).inflate(R.layout.popwindow_seltinstm, null, false);
      // The final true makes the popup focusable, so it takes key input and outside touches.
      PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      // A white background together with outside touch lets a tap outside the popup close it.
      popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
      popup.setOutsideTouchable(true);
      popup.setTouchable(true);
      View piano = popupView.findViewById(R.id.select_pianolayout);
      View secondPiano = popupView.findViewById(R.id.select_pianolayout_2);
      // The two piano entries get different listener classes.
      piano.setOnClickListener(new SecondPianoInstrumentClickListener(this, popup));
      secondPiano.setOnClickListener(new SecondPianoSelectClickListener(this, popup));
      View classicGuitar = popupView.findViewById(R.id.select_guitarclasic);
      View electricGuitar = popupView.findViewById(R.id.select_elicguitarlayout);
      classicGuitar.setOnClickListener(new ClassicGuitarSelectListener(this, popup));
      electricGuitar.setOnClickListener(new ElectricGuitarSelectListener(this, popup));
      // Zero offsets put the popup's top-left corner at the button's bottom-left corner.
      popup.showAsDropDown(this.button, 0, 0);
   }
}
