/*
 * Opens an instrument-selection popup under a button on the locked main screen. Each click
 * inflates a new layout and a new PopupWindow. It then binds the five option views to their own
 * listeners, each given this listener and the window, and shows the popup.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

class PopupMenuClickListener implements View.OnClickListener{
		final ActivityTilesMain_Locked activity;
		final ImageButton button;
		
		PopupMenuClickListener(ActivityTilesMain_Locked a, ImageButton b){activity = a; button = b;}
		
		  
		@Override
		public void onClick(View v) {
			View popupLayout = LayoutInflater.from(activity).inflate(R.layout.popwindow_seltinstm, null, false);
			// The final true makes the window focusable, so it takes input and closes on a touch
			// outside it.
			PopupWindow popWin = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			  // A background drawable is set because outside-touch dismissal depends on one on
			  // older Android versions.
			  popWin.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			  popWin.setOutsideTouchable(true);
			  popWin.setTouchable(true);
			  
			View piano = popupLayout.findViewById(R.id.select_pianolayout);
			View piano2 = popupLayout.findViewById(R.id.select_pianolayout_2);		
			// Each option gets its own listener instance, and each holds a reference to this same
			// window.
			piano.setOnClickListener(new ThemeClickListener(this, popWin));
			piano2.setOnClickListener(new InstrumentPopupClickListener(this, popWin));
			View guitar = popupLayout.findViewById(R.id.select_guitarclasic);
			View guitar2 = popupLayout.findViewById(R.id.select_elicguitarlayout);
			guitar.setOnClickListener(new GuitarClassicClickListener(this, popWin));
			guitar2.setOnClickListener(new ElectricGuitarClickListener(this, popWin));
			View violin = popupLayout.findViewById(R.id.select_violinlayout);
			violin.setOnClickListener(new ViolinClickListener(this, popWin));
			
			// Shifts the popup right by a quarter of the button width: a 200 px button gives an x
			// offset of 50, with no vertical offset.
			popWin.showAsDropDown(button, button.getWidth()/4, 0);
			
		}
}
