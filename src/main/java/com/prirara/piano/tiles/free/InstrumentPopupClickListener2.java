package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

/**
 * Opens the instrument popup under the button and binds the piano and guitar choices.
 */
class InstrumentPopupClickListener2 implements View.OnClickListener {
   final ActivityTilesMain_Locked activity;
   final ImageButton button;

   InstrumentPopupClickListener2(ActivityTilesMain_Locked activity, ImageButton button) {
      this.activity = activity;
      this.button = button;
   }

   @Override
   public void onClick(View view) {
      View popupView = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seltinstm, null, false);
      // WRAP_CONTENT on both sides; true makes the popup focusable so it takes key and
      // outside touches.
      PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      // A background drawable is set so that outside touches can dismiss the popup; it is opaque
      // white.
      popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
      popup.setOutsideTouchable(true);
      popup.setTouchable(true);
      // Each choice gets the popup so it can dismiss it after selecting.
      popupView.findViewById(R.id.select_pianolayout).setOnClickListener(new PianoInstrumentClickListener(this, popup));
      View classicGuitar = popupView.findViewById(R.id.select_guitarclasic);
      View electricGuitar = popupView.findViewById(R.id.select_elicguitarlayout);
      classicGuitar.setOnClickListener(new ClassicGuitarClickListener(this, popup));
      electricGuitar.setOnClickListener(new ElecGuitarClickListener(this, popup));
      popup.showAsDropDown(this.button, 0, 0);
   }
}
